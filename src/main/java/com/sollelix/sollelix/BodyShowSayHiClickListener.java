package com.sollelix.sollelix;

import android.view.View;

/**
 * Cancel: closes the say-hi screen without sending.
 */
class BodyShowSayHiClickListener implements View.OnClickListener {

	final BodyShowSayHiActivity activity;

	BodyShowSayHiClickListener(BodyShowSayHiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent or saved before closing.
		activity.finish();
	}
}
