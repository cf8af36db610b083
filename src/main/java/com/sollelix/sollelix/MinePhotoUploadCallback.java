/*
 * Handles a photo upload started through the detail receiver, reaching the detail screen through
 * the receiver's activity.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.data.UploadCallback;
import com.scr.dating.R;

class MinePhotoUploadCallback implements UploadCallback {
	/**
	 * Owner is the receiver that started the upload; all screen access goes through its activity.
	 */
	final InputDetailReceiver owner;
	
	MinePhotoUploadCallback(InputDetailReceiver owner){
		this.owner = owner;
	}
	
	@Override
	public void onUploadResult(boolean isSuccess, String message, UserInfo user) {
		// The indicator is closed before checking the result, so it is closed on success and on
		// failure.
		owner.activity.loadingIndicator.dismiss();
		if (isSuccess){
			Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
			// On success, the returned user becomes both the screen's and the shared current user,
			// then the views are redrawn and a refresh is broadcast.
			owner.activity.currentUser = user;
			DataManager.getInstance().setCurrentTopic(user);
			owner.activity.updateViews();
			Intent intent = new Intent("com.sollelix.sollelix.REFRESH");
			owner.activity.sendBroadcast(intent);
		} else{
			Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show();
		}
	}
	
}
