package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The arrow of the profile row: opens the profile editor.
 */
class InfoGotoClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	InfoGotoClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Started with no extras, the same intent as the profile row and the completeness text.
		Intent intent = new Intent(fragment.activity, InputUserDetailActivity.class);

		fragment.activity.startActivity(intent);
	}
}
