package com.sollelix.sollelix;

import android.view.View;

/**
 * A tap on the head photo asks for a new one, like a tap on the gender icon.
 */
class HeadPhotoClickListener implements View.OnClickListener {

	final InputUserDetailActivity activity;

	HeadPhotoClickListener(InputUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new listener is made on every tap, so no state carries over between taps.
		new InputDetailPhotoClickListener(activity).onClick(v);
	}
}
