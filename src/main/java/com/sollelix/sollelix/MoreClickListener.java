package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.util.Preferences;

/**
 * Save: sends the profile form; the English form also scores how complete it is.
 */
class MoreClickListener implements View.OnClickListener {

	final InputUserDetailActivity activity;

	MoreClickListener(InputUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An unset language counts as "zh". Only exactly "en" gets the scored submission.
		if (Preferences.getString("language", "zh").equals("en")) {
			activity.submitProfileWithScore();
		} else {
			activity.submitProfile();
		}
	}
}
