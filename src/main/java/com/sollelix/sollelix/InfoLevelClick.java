package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The profile completeness text: opens the profile editor.
 */
class InfoLevelClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	InfoLevelClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Started with no extras, the same intent as the profile row and its arrow.
		Intent intent = new Intent(fragment.activity, InputUserDetailActivity.class);

		fragment.activity.startActivity(intent);
	}
}
