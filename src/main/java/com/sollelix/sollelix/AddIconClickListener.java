package com.sollelix.sollelix;

import android.view.View;

/**
 * Switches the input between the keyboard and the hold-to-talk button.
 */
class AddIconClickListener implements View.OnClickListener {

	final ChatActivity activity;

	AddIconClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Flips 0 and 1; any other value goes to 0.
		activity.voiceMode = activity.voiceMode == 0 ? 1 : 0;
		activity.updateInputToolbar();
	}
}
