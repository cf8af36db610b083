package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The money entry opens the bounty list.
 */
class MoneyClickListener implements View.OnClickListener {
	final DiscoverFragment fragment;

	MoneyClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Opens on top of the main screen. Back returns to the Discover tab.
		fragment.activity.startActivity(new Intent(fragment.activity, BountyListActivity.class));
	}
}
