package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * "More" on the body show row: opens the shown user's body shows from the first one.
 */
class UserSpaceBodyShowMoreListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	UserSpaceBodyShowMoreListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new UserSpacePhotoItemClickListener(activity).onItemClick(null, v, 0, 0);
	}
}
