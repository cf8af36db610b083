package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The crown entry opens the charm rank.
 */
class CrownClickListener implements View.OnClickListener {
	final DiscoverFragment fragment;

	CrownClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a new RankActivity from the fragment's activity.
		fragment.activity.startActivity(new Intent(fragment.activity, RankActivity.class));
	}
}
