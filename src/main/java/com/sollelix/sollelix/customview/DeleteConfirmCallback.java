package com.sollelix.sollelix.customview;

import android.app.Activity;

import com.sollelix.sollelix.widget.BodyShowCallback;
import com.sollelix.sollelix.widget.DialogConfirmCallback;

/**
 * The user confirmed the delete: the request is sent.
 */
class DeleteConfirmCallback implements DialogConfirmCallback {

	final DeleteConfirmPopup popup;
	private final Activity activity;
	private final BodyShowCallback bodyShowCallback;

	DeleteConfirmCallback(DeleteConfirmPopup popup, Activity activity, BodyShowCallback bodyShowCallback) {
		this.popup = popup;
		this.activity = activity;
		this.bodyShowCallback = bodyShowCallback;
	}

	@Override
	public void onConfirm() {
		// Runs only after the user confirms; the activity and callback given at construction go on
		// unchanged.
		popup.deleteBodyShow(activity, bodyShowCallback);
	}
}
