package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The lowest VIP badge: opens the VIP screen at level 1.
 */
class VipLowClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	VipLowClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, VipActivity.class);
		// Level 1 here; the middle and high badges send 2 and 3 under the same LEVEL key.
		intent.putExtra("LEVEL", 1);
		fragment.activity.startActivity(intent);
	}
}
