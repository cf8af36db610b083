package com.sollelix.sollelix;

import android.view.View;

/**
 * The chat screen's back button; it only closes the activity.
 */
class ChatBackClickListener implements View.OnClickListener {

	final ChatActivity activity;

	ChatBackClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
