package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;

/**
 * Result of sending a text message: on success it joins the conversation and the input is
 * cleared.
 */
class TextMessageSendCallback extends ResultCallback {

	final ChatActivity activity;
	private final String content;
	private final int type;

	TextMessageSendCallback(ChatActivity activity, String content, int type) {
		this.activity = activity;
		this.content = content;
		this.type = type;
	}

	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			// The input is cleared only on success, so text from a failed send stays in the box to
			// be resent.
			activity.inputEdit.setText("");
			activity.addSentMessage(type, content);
		} else {
			// On failure the server's message is shown, and nothing is added to the conversation.
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
