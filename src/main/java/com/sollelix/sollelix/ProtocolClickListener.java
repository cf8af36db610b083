package com.sollelix.sollelix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the user protocol.
 */
class ProtocolClickListener implements View.OnClickListener {
	/**
	 * Any activity can host this, since it only starts ProtocolActivity from it.
	 */
	final Activity activity;

	ProtocolClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ProtocolActivity.class));
	}
}
