package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.view.View;

import com.sollelix.sollelix.widget.BodyShowCallback;

/**
 * The popup's delete action: closes the popup and asks for confirmation.
 */
class DeleteButtonClickListener implements View.OnClickListener {

	final DeleteConfirmPopup popup;
	private final Activity activity;
	private final BodyShowCallback bodyShowCallback;

	DeleteButtonClickListener(DeleteConfirmPopup popup, Activity activity, BodyShowCallback bodyShowCallback) {
		this.popup = popup;
		this.activity = activity;
		this.bodyShowCallback = bodyShowCallback;
	}

	@Override
	public void onClick(View v) {
		// Dismissed first so only the confirmation step is left on screen; the same activity and
		// callback are handed on.
		popup.dismiss();
		popup.confirmDelete(activity, bodyShowCallback);
	}
}
