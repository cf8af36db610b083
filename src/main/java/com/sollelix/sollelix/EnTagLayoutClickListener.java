package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The English profile form: opens the tag choice for the user's gender; the chosen tags come back through DataManager.
 */
class EnTagLayoutClickListener implements View.OnClickListener {
	final InputUserInfoEnActivity activity;

	EnTagLayoutClickListener(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TagSelectActivity.class);
		// Without a loaded profile no GENDER extra is sent, and TagSelectActivity gets no gender.
		if (activity.userInfo != null) {
			intent.putExtra("GENDER", activity.userInfo.getGender());
		}
		activity.startActivity(intent);
	}
}
