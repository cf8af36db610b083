/*
 * Ends the daily greeting submission by closing the loading view and then either confirming and
 * closing the screen or showing the server's message.
 */
package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

class EverydayHelloSubmitCallback extends ResultCallback {
	final EverydayHelloActivity activity;
	
	EverydayHelloSubmitCallback(EverydayHelloActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean isSuccessful, String message) {
		// The loading view is closed first, so it never stays up after either outcome.
		activity.loadingView.dismiss();
		if (isSuccessful){
			Toast.makeText(
					activity, activity.getResources().getString(R.string.everyday_hello_suc), Toast.LENGTH_LONG).show();
			activity.finish();
		} else{
			Toast.makeText(
					activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
