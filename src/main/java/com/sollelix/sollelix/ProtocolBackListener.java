package com.sollelix.sollelix;

import android.view.View;

/**
 * Closes the protocol page.
 */
class ProtocolBackListener implements View.OnClickListener {
	final ProtocolActivity activity;

	ProtocolBackListener(ProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Returns to the screen that opened the protocol.
		activity.finish();
	}
}
