package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * "More" on the own body show row: opens the list of the user's body shows.
 */
class BodyShowMoreClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	BodyShowMoreClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, BodyShowListActivity.class);
		// fragment.user must already be loaded when this button is tapped.
		intent.putExtra("NAME", fragment.user.getNickName());
		intent.putExtra("USERID", fragment.user.getUserId());
		fragment.activity.startActivity(intent);
	}
}
