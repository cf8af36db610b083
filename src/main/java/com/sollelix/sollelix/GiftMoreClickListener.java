package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gift display of the body show shown (WAY 0 with its id).
 */
class GiftMoreClickListener implements View.OnClickListener {

	final BodyShowActivity activity;

	GiftMoreClickListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentBodyShow != null) {
			Intent intent = new Intent(activity, GiftDisplayActivity.class);
			intent.putExtra("WAY", 0);
			intent.putExtra("ID", activity.currentBodyShow.getBodyShowId());
			activity.startActivity(intent);
		}
	}
}
