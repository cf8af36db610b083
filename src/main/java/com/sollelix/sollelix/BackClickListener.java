package com.sollelix.sollelix;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final LoveShowActivity activity;

	BackClickListener(LoveShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
