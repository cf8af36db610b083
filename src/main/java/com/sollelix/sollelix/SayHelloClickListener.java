package com.sollelix.sollelix;

import android.view.View;

/**
 * Says hi to the shown user.
 */
class SayHelloClickListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	SayHelloClickListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a loaded user there is no one to greet, so nothing happens.
		if (activity.user != null) {
			activity.sayHi();
		}
	}
}
