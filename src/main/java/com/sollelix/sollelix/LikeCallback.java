package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

/**
 * On a like taken by the server: records it locally, counts it on the post and tells the user.
 */
class LikeCallback extends ResultCallback {

	final BodyShowActivity activity;

	LikeCallback(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			// The id is stored as a string key, and only after the server accepts the like.
			BodyShowHelper.markLiked(activity.currentBodyShow.getBodyShowId() + "", SolleLixApplication.getAppContext());
			// The count is raised by one locally instead of being reloaded, then the show is
			// redrawn.
			activity.currentBodyShow.setLoveCount(activity.currentBodyShow.getLoveCount() + 1);
			activity.showBodyShow(activity.currentBodyShow);
			Toast.makeText(activity, activity.getResources().getString(R.string.body_show_list_like_successful), Toast.LENGTH_LONG).show();
		} else {
			// A refused like only shows the server's message. The count and the mark stay as they
			// were.
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
