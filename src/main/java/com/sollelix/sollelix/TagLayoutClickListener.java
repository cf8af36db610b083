package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tag choice for the user's gender; the chosen tags come back through DataManager.
 */
class TagLayoutClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	TagLayoutClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TagSelectActivity.class);
		// With no user info loaded, no GENDER extra is sent and the extra is simply absent.
		if (activity.userInfo != null) {
			intent.putExtra("GENDER", activity.userInfo.getGender());
		}
		// Started without asking for a result, because the chosen tags come back through
		// DataManager.
		activity.startActivity(intent);
	}
}
