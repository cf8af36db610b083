package com.sollelix.sollelix;

/**
 * Opens the gift display of the body show shown (WAY 0 with its id).
 */
class BottomGiftClickListener extends BodyShowSendGiftClickListener {

	/**
	 * Adds nothing; the click handling is inherited from BodyShowSendGiftClickListener.
	 */
	BottomGiftClickListener(BodyShowActivity activity) {
		super(activity);
	}
}
