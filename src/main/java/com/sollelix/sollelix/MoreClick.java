package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The title bar's more button on the Mine tab: opens the settings.
 */
class MoreClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	MoreClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Opens on top of the main screen. Back returns to the Mine tab.
		Intent intent = new Intent(fragment.activity, SettingActivity.class);

		fragment.activity.startActivity(intent);
	}
}
