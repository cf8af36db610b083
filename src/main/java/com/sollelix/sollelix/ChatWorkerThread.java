package com.sollelix.sollelix;

import com.sollelix.sollelix.operation.RecordSync;

import org.json.JSONException;

/**
 * Marks what the chat partner sent as read in the stored records, then tells the screen.
 */
class ChatWorkerThread extends Thread {

	final ChatActivity activity;

	ChatWorkerThread(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Without a chat partner there is nothing to mark, and the screen is not told.
		if (activity.chatUser == null) {
			return;
		}
		try {
			RecordSync.syncRecord(activity.chatUser.getUserId(), SolleLixApplication.getInstance().getCurrentUserId(), SolleLixApplication.getAppContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even when the sync threw, so the handler's read marking still runs.
		activity.uiHandler.sendEmptyMessage(0);
	}
}
