/*
 * Click handler that calls ActionPopup.confirm with the stored activity and only then dismisses
 * the popup.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	private final Activity activity;

	final ActionPopup popup;

	ConfirmClickListener(ActionPopup actionpopup, Activity activity) {
		this.popup = actionpopup;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		popup.confirm(activity);
		popup.dismiss();
	}
}
