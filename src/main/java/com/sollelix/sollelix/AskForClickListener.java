package com.sollelix.sollelix;

import android.view.View;

/**
 * The "ask for" button offers the ready-made requests, or the VIP screen to a user without VIP.
 */
class AskForClickListener implements View.OnClickListener {

	final ChatActivity activity;

	AskForClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// showVipOptions chooses between the requests and the VIP screen.
		activity.showVipOptions();
	}
}
