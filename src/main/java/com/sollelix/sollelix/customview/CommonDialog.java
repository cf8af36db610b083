/*
 * Builds and shows modal dialogs from two inflated layouts: dialog_layout4 has a title, a message,
 * an OK and a cancel button, and dialog_layout3 has a title, a message and an OK button. Each
 * method creates a new Dialog and stores it and its views in this instance's fields, so one
 * instance holds only the most recently built dialog. The click listeners are given this instance
 * along with the caller's callback. Only createTwoButtonDialog hands the dialog back unshown; the
 * other three methods call show() themselves.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollelix.sollelix.widget.CancelCallback;
import com.sollelix.sollelix.widget.DialogConfirmCallback;
import com.scr.dating.R;

public class CommonDialog {
	
	/**
	 * Package-visible and reassigned by every build method, so each call replaces the views and
	 * dialog of the one before.
	 */
	TextView titleView;
	TextView infoView;
	TextView okButton;
	TextView cancelButton;
	Activity activity;
	Dialog dialog;

	/**
	 * Returns the dialog without showing it, so the caller must call show(). This is the only
	 * method that sets custom text on both buttons and greys the cancel button's background.
	 */
	public Dialog createTwoButtonDialog(Activity parentActivity,
			String title, String infoText, String okText, String cancelText,
			final DialogConfirmCallback confirmCallback, final CancelCallback cancelCallback) {

		activity = parentActivity;
		dialog = new Dialog(parentActivity, R.style.myDialogTheme);

		LayoutInflater inflater = LayoutInflater.from(parentActivity);
		// Inflating with a null root means the layout's own root layout_* attributes are not
		// applied; the view takes whatever size the Dialog window gives it.
		View dialogView = inflater.inflate(R.layout.dialog_layout4, null);

		titleView = (TextView) dialogView.findViewById(R.id.title);
		titleView.setText(title);
		infoView = (TextView) dialogView.findViewById(R.id.info);
		infoView.setText(infoText);
		okButton = (TextView) dialogView.findViewById(R.id.ok);
		cancelButton = (TextView) dialogView.findViewById(R.id.cancel);
		cancelButton.setBackgroundColor(parentActivity.getResources().getColor(R.color.dialog_gray));
		okButton.setText(okText);
		cancelButton.setText(cancelText);
		okButton.setOnClickListener(new OkClickListener(CommonDialog.this,confirmCallback));
		cancelButton.setOnClickListener(new CancelClickListener(CommonDialog.this,cancelCallback));

		dialog.setContentView(dialogView);
		// Only taps outside the window are blocked from dismissing it; this call does not stop the
		// back key from cancelling.
		dialog.setCanceledOnTouchOutside(false);
		
		return dialog;
	}

	/**
	 * Uses the two-button layout but keeps the layout's own button texts and cancel background. OK
	 * goes to the callback's listener, and cancel gets a listener built from this instance alone.
	 */
	public void showConfirmDialog(Activity parentActivity, String title,
			String infoText, final DialogConfirmCallback callback) {
		activity = parentActivity;
		dialog = new Dialog(parentActivity, R.style.myDialogTheme);

		LayoutInflater inflater = LayoutInflater.from(parentActivity);
		View dialogView = inflater.inflate(R.layout.dialog_layout4, null);

		titleView = (TextView) dialogView.findViewById(R.id.title);
		titleView.setText(title);
		infoView = (TextView) dialogView.findViewById(R.id.info);
		infoView.setText(infoText);
		okButton = (TextView) dialogView.findViewById(R.id.ok);
		cancelButton = (TextView) dialogView.findViewById(R.id.cancel);
		okButton.setOnClickListener(new ConfirmOkListener(CommonDialog.this,callback));
		cancelButton.setOnClickListener(new DismissClickListener(CommonDialog.this));

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}
	

	/**
	 * Single-button dialog whose OK button text is replaced with the given label.
	 */
	public void showLabeledDialog(Activity parentActivity, String title,
			String infoText, String label, final DialogConfirmCallback callback) {
		activity = parentActivity;
		dialog = new Dialog(parentActivity, R.style.myDialogTheme);

		LayoutInflater inflater = LayoutInflater.from(parentActivity);
		View dialogView = inflater.inflate(R.layout.dialog_layout3, null);

		titleView = (TextView) dialogView.findViewById(R.id.title);
		titleView.setText(title);
		infoView = (TextView) dialogView.findViewById(R.id.info);
		infoView.setText(infoText);
		okButton = (TextView) dialogView.findViewById(R.id.ok);
		okButton.setText(label);
		okButton.setOnClickListener(new LabeledOkListener(CommonDialog.this,callback));

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}



	/**
	 * Same single-button layout as showLabeledDialog but leaves the OK text as defined in the
	 * layout.
	 */
	public void showNoticeDialog(Activity parentActivity, String title,
			String infoText, final DialogConfirmCallback callback) {
		activity = parentActivity;
		dialog = new Dialog(parentActivity, R.style.myDialogTheme);

		LayoutInflater inflater = LayoutInflater.from(parentActivity);
		View dialogView = inflater.inflate(R.layout.dialog_layout3, null);

		titleView = (TextView) dialogView.findViewById(R.id.title);
		titleView.setText(title);
		infoView = (TextView) dialogView.findViewById(R.id.info);
		infoView.setText(infoText);
		okButton = (TextView) dialogView.findViewById(R.id.ok);
		okButton.setOnClickListener(new NoticeOkListener(CommonDialog.this,callback));

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}
	
}
