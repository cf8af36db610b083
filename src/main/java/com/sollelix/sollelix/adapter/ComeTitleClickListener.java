package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.UserSpaceActivity;

/**
 * The chat partner's avatar opens the partner's space.
 */
class ComeTitleClickListener implements View.OnClickListener {

	final ChatAdapter adapter;

	ComeTitleClickListener(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, UserSpaceActivity.class);
		// Always opens adapter.user, read at click time, whichever row was tapped.
		intent.putExtra("ID", adapter.user.getUserId());
		adapter.activity.startActivity(intent);
	}
}
