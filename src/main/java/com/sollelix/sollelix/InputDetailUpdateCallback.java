/*
 * Applies a successful user update to the detail screen. It keeps the returned user locally and
 * shared, refreshes the views, resets the prompt flag, sets the done flag, and broadcasts a
 * refresh. It then tells any chat settings and closes the screen; on failure it shows the server's
 * message.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.UserOperation;
import com.scr.dating.R;

class InputDetailUpdateCallback extends BaseUserModifyCallback {
	final InputUserDetailActivity activity;
	
	InputDetailUpdateCallback(InputUserDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {	
		if (isSuccess){
			Toast.makeText(
					activity, activity.getResources().getString(R.string.input_detail_info_suc), Toast.LENGTH_LONG).show();
			// Nothing beyond the toast happens if the success carries no user, and the screen
			// stays open.
			if (user != null){
				activity.currentUser = user;
				DataManager.getInstance().setCurrentTopic(user);
				activity.updateViews();
				// The prompt flag is set to 0 and the done flag to 1, so the prompt is not shown
				// again.
				UserOperation.saveDetailPromptFlag(0, SolleLixApplication.getAppContext());
				UserOperation.saveDetailDoneFlag(1, SolleLixApplication.getAppContext());
				Intent intent = new Intent("com.sollelix.sollelix.REFRESH");
				activity.sendBroadcast(intent);
				
				// The chat settings notice is skipped when the activity has none attached.
				if (activity.chatSettings != null) {
					activity.chatSettings.onUserInfoChanged();
				}
				activity.finish();
			}
		} else{
			Toast.makeText(
					activity, message, Toast.LENGTH_LONG).show();
		}
	}

}
