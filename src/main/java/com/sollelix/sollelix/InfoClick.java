package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The gift row: opens the gifts the user received.
 */
class InfoClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	InfoClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, ReceiveGiftActivity.class);
		intent.putExtra("WAY", 0);
		fragment.activity.startActivity(intent);
	}
}
