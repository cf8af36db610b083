package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

/**
 * Told by MessageService that new messages are stored: the message tab redraws its sections and
 * headers, the chat screen reloads its conversation.
 */
class MessageReceiver extends BroadcastReceiver {

	/**
	 * Exactly one of fragment and activity is set, depending on the constructor used.
	 */
	private MessageFragment fragment;
	private ChatActivity activity;

	MessageReceiver(MessageFragment fragment) {
		this.fragment = fragment;
	}

	MessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment != null) {
			// A broadcast can arrive while the fragment is detached. It is then ignored.
			if (fragment.isAdded()) {
				fragment.refreshAll();
				fragment.rebuildHeaders(0);
			}
		} else if (activity.chatUser != null) {
			// Cleared first, so loadMessages rebuilds the conversation instead of appending to it.
			activity.messages.clear();
			try {
				activity.loadMessages();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new ChatWorkerThread(activity).start();
		}
	}
}
