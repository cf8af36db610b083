package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user protocol page.
 */
class SettingProtocolClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingProtocolClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The protocol page opens on top, and the settings screen stays beneath it.
		activity.startActivity(new Intent(activity, ProtocolActivity.class));
	}
}
