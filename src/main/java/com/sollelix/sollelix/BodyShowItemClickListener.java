package com.sollelix.sollelix;

/**
 * A tap on an "up" notice of type 3 ("userId;text") opens that user's space; on the unfinished
 * purchase notice (type 4), the repay screen.
 */
class BodyShowItemClickListener extends UpListItemClickListener {

	/**
	 * All behaviour comes from UpListItemClickListener.
	 */
	BodyShowItemClickListener(BodyShowViewPagerActivity activity) {
		super(activity);
	}
}
