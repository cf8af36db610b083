package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.widget.ChatCallback;

import java.io.File;

/**
 * Send: uploads the photo, then the voice note if one was recorded, and with their URLs adds the
 * body show.
 */
class SendClickListener implements View.OnClickListener, ChatCallback {

	final UpLoadBodyShowActivity activity;

	SendClickListener(UpLoadBodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupView.show(activity);
		// Both URLs are cleared so nothing from an earlier send is reused.
		activity.photoUrl = "";
		activity.recordingUrl = "";
		// Type 4 is the photo; its result comes back to onSendResult.
		ChatSender.sendChatMessage(activity, AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_PHOTO), 4, this);
	}

	@Override
	public void onSendResult(boolean success, String content, int messageType) {
		if (!success) {
			activity.popupView.dismiss();
			return;
		}
		// Any other type here is the voice note, sent as type 1.
		if (messageType == 4) {
			activity.photoUrl = content;
			File recording = new File(AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_RECORDING));
			// An empty or missing file has length 0 and is skipped even when hasRecording is set.
			if (activity.hasRecording && recording.length() > 0) {
				ChatSender.sendChatMessage(activity, recording.getAbsolutePath(), 1, this);
				// Returns so the body show is submitted only once, after the voice note's result.
				return;
			}
		} else {
			activity.recordingUrl = content;
		}
		activity.submitBodyShow();
	}
}
