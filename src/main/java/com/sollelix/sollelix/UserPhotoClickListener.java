package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the space of the user who posted the body show.
 */
class UserPhotoClickListener implements View.OnClickListener {

	final BodyShowActivity activity;

	UserPhotoClickListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until a body show is current. ID carries the poster's user id.
		if (activity.currentBodyShow != null) {
			Intent intent = new Intent(activity, UserSpaceActivity.class);
			intent.putExtra("ID", activity.currentBodyShow.getUserId());
			activity.startActivity(intent);
		}
	}
}
