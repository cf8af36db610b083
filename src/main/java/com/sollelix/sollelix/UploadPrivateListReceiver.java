package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.operation.AppFileUtils;

/**
 * UploadPrivateList: the photo the camera or album screen saved is uploaded to the private album
 * (type 2).
 */
class UploadPrivateListReceiver extends BroadcastReceiver {
	final MinePrivatePhotoActivity activity;

	UploadPrivateListReceiver(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The dialog is shown before the upload starts.
		activity.progressDialog.show(activity);
		// Reads the fixed IMAGE_FILE path, so it uploads whatever the last camera or album step
		// wrote there.
		ChatSender.sendObject(activity, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE), 2, new PrivatePhotoUploadListener(activity));
	}
}
