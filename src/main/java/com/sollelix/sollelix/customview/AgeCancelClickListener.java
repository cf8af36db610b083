package com.sollelix.sollelix.customview;

import android.view.View;

/**
 * Closes the age pop-up without a choice.
 */
class AgeCancelClickListener implements View.OnClickListener {
	final AgePopupWindow popup;

	AgeCancelClickListener(AgePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// This listener never calls the age callback.
		popup.dismiss();
	}
}
