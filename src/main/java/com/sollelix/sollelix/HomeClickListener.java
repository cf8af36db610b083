package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The home entry, which users of gender 1 do not get, opens the everyday hello.
 */
class HomeClickListener implements View.OnClickListener {
	final DiscoverFragment fragment;

	HomeClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The fragment's activity is both the context and the starter. The fragment itself is
		// neither.
		fragment.activity.startActivity(new Intent(fragment.activity, EverydayHelloActivity.class));
	}
}
