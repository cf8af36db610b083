/*
 * Handles the result of saving the user's details. On success with a returned user, it stores that
 * user locally and shared, refreshes the views and sets the detail flags. It then broadcasts a
 * refresh, tells any chat settings, and closes the screen.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.UserOperation;
import com.scr.dating.R;

class InputDetailSaveCallback extends BaseUserModifyCallback {
	final InputUserDetailActivity activity;
	
	InputDetailSaveCallback(InputUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {	
		if (isSuccess){
			Toast.makeText(
					activity, activity.getResources().getString(R.string.input_detail_info_suc), Toast.LENGTH_LONG).show();
			// A success with a null user shows the toast but keeps the screen open and changes
			// nothing else.
			if (user != null){
				activity.currentUser = user;
				DataManager.getInstance().setCurrentTopic(user);
				activity.updateViews();
				// Clears the prompt flag and marks the details as done, both through the app
				// context.
				UserOperation.saveDetailPromptFlag(0, SolleLixApplication.getAppContext());
				UserOperation.saveDetailDoneFlag(1, SolleLixApplication.getAppContext());
				Intent intent = new Intent("com.sollelix.sollelix.REFRESH");
				activity.sendBroadcast(intent);
				
				// Chat settings is optional and is only told when present.
				if (activity.chatSettings != null) {
					activity.chatSettings.onUserInfoChanged();
				}
				// The screen closes last, after every update and notice has gone out.
				activity.finish();
			}
		} else{
			Toast.makeText(
					activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
