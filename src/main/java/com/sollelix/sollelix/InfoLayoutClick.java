package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The "complete your profile" row: opens the profile editor.
 */
class InfoLayoutClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	InfoLayoutClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Started with no extras, the same intent as the row's arrow and the completeness text.
		Intent intent = new Intent(fragment.activity, InputUserDetailActivity.class);

		fragment.activity.startActivity(intent);
	}
}
