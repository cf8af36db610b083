package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.operation.AppFileUtils;

/**
 * "com.sollelix.sollelix.UploadHeadInfo": uploads the photo the camera or album screen saved as
 * the new head photo (type 0).
 */
class InputDetailReceiver extends BroadcastReceiver {

	final InputUserDetailActivity activity;

	InputDetailReceiver(InputUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The indicator shows before the upload starts. The callback gets this receiver, and
		// through it the activity.
		activity.loadingIndicator.show(activity);
		// Type 0 uploads the file as the head photo. The file is the fixed image path that the
		// camera or album screen wrote.
		ChatSender.sendObject(activity, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE), 0,
				new MinePhotoUploadCallback(this));
	}
}
