package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

/**
 * The Mine tab's receiver: REFRESH reloads the profile; UploadHead and UploadPrivate upload the
 * photo the camera or album screen saved (types 0 and 2); UploadBodyShow opens the body show
 * upload screen for it.
 */
class MineBroadcastReceiver extends BroadcastReceiver {

	final UserSpaceFragment fragment;

	MineBroadcastReceiver(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The same image file path serves every upload action. The camera or album screen has
		// already written it.
		String path = AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE);
		if ("com.sollelix.sollelix.REFRESH".equals(action)) {
			fragment.loadUserInfo();
		} else if ("com.sollelix.sollelix.UploadHead".equals(action)) {
			// The dialog is shown before the upload starts. The callback dismisses it.
			fragment.loadingDialog.show(fragment.activity);
			ChatSender.sendObject(fragment.activity, path, 0, new HeadPhotoUploadCallback(fragment));
		} else if ("com.sollelix.sollelix.UploadPrivate".equals(action)) {
			fragment.loadingDialog.show(fragment.activity);
			ChatSender.sendObject(fragment.activity, path, 2, new MineUploadCallback(fragment));
		} else if ("com.sollelix.sollelix.UploadBodyShow".equals(action) && fragment.user != null) {
			Intent upload = new Intent(fragment.activity, UpLoadBodyShowActivity.class);
			// The title is the nickname followed by the body-show suffix string.
			upload.putExtra("NAME", fragment.user.getNickname()
					+ fragment.activity.getResources().getString(R.string.mine_body_tag));
			fragment.activity.startActivity(upload);
		}
	}
}
