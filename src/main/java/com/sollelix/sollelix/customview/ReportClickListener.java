package com.sollelix.sollelix.customview;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

	final ActionPopup popup;

	ReportClickListener(ActionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.report();
	}
}
