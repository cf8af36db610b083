package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The middle VIP badge: opens the VIP screen at level 2.
 */
class VipMiddleClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	VipMiddleClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, VipActivity.class);
		// Level 2 here; the low and high badges send 1 and 3 under the same LEVEL key.
		intent.putExtra("LEVEL", 2);
		fragment.activity.startActivity(intent);
	}
}
