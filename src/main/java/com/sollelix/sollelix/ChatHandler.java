package com.sollelix.sollelix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.widget.MatchInfo;

/**
 * The chat screen's main-thread handler: 0 when the conversation's records were marked read (the
 * message tab is told), 1 when a voice record is finished (it is uploaded and sent).
 */
class ChatHandler extends Handler {

	final ChatActivity activity;

	ChatHandler(ChatActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			MatchInfo matchInfo = DataManager.getInstance().getMatchInfo();
			// If either the match info or the chat partner is null, the message tab is not told
			// and nothing fails.
			if (matchInfo != null && activity.chatUser != null) {
				matchInfo.markMessageRead(activity.chatUser);
			}
		} else if (msg.what == 1) {
			activity.loadingDialog.show(activity);
			// The dialog shown above is dismissed in ChatVoiceUploadCallback, on success and on
			// failure alike.
			ChatSender.sendToUser(activity, activity.recordPath, 6, activity.chatUser.getUserId(), new ChatVoiceUploadCallback(this));
		}
	}
}
