/*
 * Shows a two-field password dialog with a caller-supplied title and hands both typed strings to a
 * PasswordCallback when OK is tapped. OK leaves the dialog open, so closing it is up to the caller
 * through dismiss, while cancel closes it directly.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollelix.sollelix.callback.PasswordCallback;
import com.scr.dating.R;

public class PasswordDialog {

	Dialog dialog;
	Activity activity;
	TextView titleView, okButton, cancelButton;
	EditText oldPassword, newPassword;

	public void show(Activity activity, String title,final PasswordCallback callback) {
		this.activity = activity;
		dialog = new Dialog(activity, R.style.myDialogTheme);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_layout2, null);

		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(title);

		oldPassword = (EditText) view.findViewById(R.id.old_password);
		newPassword = (EditText) view.findViewById(R.id.new_password);

		okButton = (TextView) view.findViewById(R.id.ok);
		cancelButton = (TextView) view.findViewById(R.id.cancel);

		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Texts are passed as typed, with no trimming or empty check, so an empty field
				// arrives as an empty string.
				callback.onConfirm(oldPassword.getText().toString(),
				newPassword.getText().toString());
				
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void dismiss() {
		// Valid only after show, which is where dialog is assigned.
		dialog.dismiss();
	}
}
