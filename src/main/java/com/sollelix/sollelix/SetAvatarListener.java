package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

/**
 * A private photo made the head photo: the returned user is kept and the Mine tab refreshed.
 */
class SetAvatarListener extends BaseUserModifyCallback {
	final MinePrivatePhotoActivity activity;

	SetAvatarListener(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean success, String message, UserInfo user) {
		if (success) {
			Toast.makeText(activity, activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
			// The returned user replaces the current one before the REFRESH broadcast goes out, so
			// its receivers see the new user.
			DataManager.getInstance().setCurrentTopic(user);
			activity.sendBroadcast(new Intent("com.sollelix.sollelix.REFRESH"));
		} else {
			// On failure the server's message is shown as is, and the current user is left
			// unchanged.
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
