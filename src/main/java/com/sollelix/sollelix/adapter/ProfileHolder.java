package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.XCRoundImageView;

/**
 * The avatar of one item of the horizontal user strip.
 */
class ProfileHolder {
	XCRoundImageView image;

	final UserHListAdapter owner;

	ProfileHolder(UserHListAdapter owner) {
		this.owner = owner;
	}
}
