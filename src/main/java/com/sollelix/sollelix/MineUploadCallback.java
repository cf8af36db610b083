package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.UploadCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

/**
 * Result of uploading the Mine tab's private photo or voice: the returned user is kept and shown.
 */
class MineUploadCallback implements UploadCallback {

	final UserSpaceFragment fragment;

	MineUploadCallback(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUploadResult(boolean isSuccess, String message, UserInfo user) {
		// The dialog is dismissed whatever the outcome.
		fragment.loadingDialog.dismiss();
		if (isSuccess) {
			Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
			// A success without a user only shows the toast.
			if (user != null) {
				DataManager.getInstance().setCurrentTopic(user);
				fragment.showUser(user);
			}
		} else {
			Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
