package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.model.ResponseData;
import com.sollelix.sollelix.widget.ChatUploadListener;

/**
 * Result of uploading a voice record; on success it is sent as message type 1.
 */
class RecordUploadCallback implements ChatUploadListener {

	final ChatActivity activity;

	RecordUploadCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(boolean success, String msg, ResponseData data) {
		activity.loadingDialog.dismiss();
		if (success) {
			activity.sendMessage(1, data);
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
