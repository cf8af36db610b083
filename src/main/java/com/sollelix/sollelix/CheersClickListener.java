package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The cheers entry opens the love shows.
 */
class CheersClickListener implements View.OnClickListener {
	final DiscoverFragment fragment;

	CheersClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a new LoveShowListActivity from the fragment's activity.
		fragment.activity.startActivity(new Intent(fragment.activity, LoveShowListActivity.class));
	}
}
