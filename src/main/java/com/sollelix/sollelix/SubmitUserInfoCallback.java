package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.BaseUserModifyCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

/**
 * The English profile form's answer: the saved profile becomes the current user's and the main
 * screen opens; a refusal is shown.
 */
class SubmitUserInfoCallback extends BaseUserModifyCallback {
	final InputUserInfoEnActivity activity;

	SubmitUserInfoCallback(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {
		if (isSuccess) {
			// The current user is replaced before MainActivity starts, so the main screen opens
			// with the saved profile.
			DataManager.getInstance().setCurrentTopic(user);
			Toast.makeText(activity, activity.getResources().getString(R.string.input_detail_info_suc), Toast.LENGTH_SHORT).show();
			activity.startActivity(new Intent(activity, MainActivity.class));
			// Finishing keeps the form off the back stack.
			activity.finish();
		} else {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
