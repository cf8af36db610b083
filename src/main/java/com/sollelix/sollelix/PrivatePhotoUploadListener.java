package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.UploadCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.scr.dating.R;

/**
 * A photo added to the own private album: the album, one photo longer, is loaded again.
 */
class PrivatePhotoUploadListener implements UploadCallback {
	final MinePrivatePhotoActivity activity;

	PrivatePhotoUploadListener(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadResult(boolean isSuccess, String message, UserInfo user) {
		// The progress dialog closes on success and on failure alike.
		activity.progressDialog.dismiss();
		if (isSuccess) {
			Toast.makeText(activity, activity.getResources().getString(R.string.mine_upload_tag), Toast.LENGTH_LONG).show();
			if (user != null) {
				// A null user leaves the stored current user as it is.
				DataManager.getInstance().setCurrentTopic(user);
			}
			// Raised before the reload, so the album is loaded with the new photo counted.
			activity.photoCount++;
			activity.loadPhotos();
		} else {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
