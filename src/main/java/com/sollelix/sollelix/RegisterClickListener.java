package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Goes to the choice screen to register a new account.
 */
class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, InitActivity.class);
		intent.putExtra(InitActivity.wayExtraKey, 1);
		activity.startActivity(intent);
		// Login is finished, so Back from the choice screen does not return to it.
		activity.finish();
	}
}
