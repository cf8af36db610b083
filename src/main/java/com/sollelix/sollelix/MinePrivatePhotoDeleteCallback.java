package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.scr.dating.R;

/**
 * A deleted private photo: the album is loaded again; a refusal shows the server's message.
 */
class MinePrivatePhotoDeleteCallback extends ResultCallback {
	final MinePrivatePhotoActivity activity;

	MinePrivatePhotoDeleteCallback(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String content) {
		if (success) {
			Toast.makeText(activity, activity.getResources().getString(R.string.delete_dialog_delete_suc), Toast.LENGTH_LONG).show();
			// The album is reloaded, so the grid and its height follow the deletion.
			activity.loadPhotos();
		} else {
			Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
		}
	}
}
