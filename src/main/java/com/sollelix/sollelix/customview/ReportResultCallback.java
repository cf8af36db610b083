package com.sollelix.sollelix.customview;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

/**
 * Tells the user whether the server took the report.
 */
class ReportResultCallback extends ResultCallback {

	final ActionPopup popup;

	ReportResultCallback(ActionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onResult(boolean result, String msg) {
		Toast.makeText(popup.activity, result ? popup.activity.getResources().getString(R.string.action_report_suc) : msg,
				Toast.LENGTH_LONG).show();
	}
}
