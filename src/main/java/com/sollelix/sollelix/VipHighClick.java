package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The highest VIP badge: opens the VIP screen at level 3.
 */
class VipHighClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	/**
	 * Level 3 here; the low and middle badges send 1 and 2 under the same LEVEL key.
	 */
	VipHighClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, VipActivity.class);
		intent.putExtra("LEVEL", 3);
		fragment.activity.startActivity(intent);
	}
}
