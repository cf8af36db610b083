package com.sollelix.sollelix;

/**
 * The gift row: opens the gifts the user received.
 */
class GiftLayoutClick extends GiftGotoClick {

	/**
	 * Has the same action as the row's arrow, so the whole row opens the received gifts.
	 */
	GiftLayoutClick(UserSpaceFragment fragment) {
		super(fragment);
	}
}
