package com.sollelix.sollelix;

import android.view.View;

/**
 * "More" on the own body show row: opens the user's body shows from the first one.
 */
class BodyShowMoreClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	BodyShowMoreClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new BodyShowItemClick(fragment).onItemClick(null, v, 1, 1);
	}
}
