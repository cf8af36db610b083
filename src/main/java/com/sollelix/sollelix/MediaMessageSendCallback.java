package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.ResponseData;

/**
 * Result of sending an uploaded photo or voice record: on success it joins the conversation.
 */
class MediaMessageSendCallback extends ResultCallback {

	final ChatActivity activity;
	private final ResponseData data;
	private final int type;

	MediaMessageSendCallback(ChatActivity activity, ResponseData data, int type) {
		this.activity = activity;
		this.data = data;
		this.type = type;
	}

	@Override
	public void onResult(boolean result, String msg) {
		// The message joins the conversation only after the server confirms it. Its content is the
		// uploaded file's, taken from data.
		if (result) {
			activity.addSentMessage(type, data.getContent());
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
