package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The arrow of the gift row: opens the gifts the user received.
 */
class GiftGotoClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	GiftGotoClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, ReceiveGiftActivity.class);
		// WAY 0 asks for the received gifts with no ID extra. Compare WAY 2, which needs a user
		// id.
		intent.putExtra("WAY", 0);
		fragment.activity.startActivity(intent);
	}
}
