package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.PlayDialogFactory;

/**
 * Plays the shown user's voice in the play dialog.
 */
class PlayClickListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	PlayClickListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tapped before the user has loaded, nothing happens.
		if (activity.user != null) {
			// A new dialog is made on each tap and kept on the activity before the voice starts.
			activity.dialog = PlayDialogFactory.createPlayDialog(activity, activity.listener);
			activity.dialog.show();
			activity.playVoice();
		}
	}
}
