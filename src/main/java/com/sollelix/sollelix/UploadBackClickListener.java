package com.sollelix.sollelix;

import android.view.View;

/**
 * The upload screen's back button closes the screen and sets no result.
 */
class UploadBackClickListener implements View.OnClickListener {

	final UpLoadBodyShowActivity activity;

	UploadBackClickListener(UpLoadBodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
