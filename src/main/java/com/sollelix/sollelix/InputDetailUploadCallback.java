/*
 * Handles a photo upload started from the detail screen. It closes the loading indicator and, on
 * success, takes the returned user as current and refreshes the views and other screens.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.data.UploadCallback;
import com.scr.dating.R;

class InputDetailUploadCallback implements UploadCallback {
	final InputUserDetailActivity activity;
	
	InputDetailUploadCallback(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onUploadResult(boolean isSuccess, String message, UserInfo user) {
		// The indicator is closed before the branch, so it never stays up after either outcome.
		activity.loadingIndicator.dismiss();
		if (isSuccess){
			Toast.makeText(activity, activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
			// The returned user replaces both the screen's copy and the shared current user, and
			// the views are then redrawn from it.
			activity.currentUser = user;
			DataManager.getInstance().setCurrentTopic(user);
			activity.updateViews();
			Intent intent = new Intent("com.sollelix.sollelix.REFRESH");
			activity.sendBroadcast(intent);
		} else{
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}
	
}
