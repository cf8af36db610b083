/*
 * Reports the outcome of the delete request. On success it shows the delete-success text in a
 * toast and calls onSuccess on the caller's BodyShowCallback. On failure it shows the returned
 * content string in a toast.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.widget.BodyShowCallback;
import com.scr.dating.R;

class DeleteResultCallback extends ResultCallback {
	
	final DeleteConfirmPopup popup;
	private final Activity activity;
	private final BodyShowCallback onDeleted;

	DeleteResultCallback(DeleteConfirmPopup popup, Activity activity, BodyShowCallback bodyShowCallback) {
		this.popup = popup;
		this.activity = activity;
		onDeleted = bodyShowCallback;
	}

	@Override
	public void onResult(boolean request_state, String content) {
		if(request_state){
			Toast.makeText(activity, activity.getResources().getString(R.string.delete_dialog_delete_suc), Toast.LENGTH_LONG).show();
			onDeleted.onSuccess();
		}else{
			// onDeleted is not called on failure, so the caller hears only about successful
			// deletes.
			Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
		}
	}

}
