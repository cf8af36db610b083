package com.sollelix.sollelix;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {
	final LoveShowListActivity activity;

	ListBackClickListener(LoveShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
