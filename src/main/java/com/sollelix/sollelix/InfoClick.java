package com.sollelix.sollelix;

/**
 * The gift row: opens the gifts the user received.
 */
class InfoClick extends GiftGotoClick {

	InfoClick(UserSpaceFragment fragment) {
		super(fragment);
	}
}
