package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

/**
 * The hello was sent: closes the screen; on failure shows the server's message and stays.
 */
class BodyShowSayHiResultCallback extends ResultCallback {

	final BodyShowSayHiActivity activity;

	BodyShowSayHiResultCallback(BodyShowSayHiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, String msg) {
		// Dismissed on both outcomes; on failure the screen stays so the user can send again.
		activity.progressDialog.dismiss();
		if (result) {
			Toast.makeText(activity, activity.getResources().getString(R.string.bodyshow_hello_suc),
					Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
