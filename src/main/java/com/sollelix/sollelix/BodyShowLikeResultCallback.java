package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

/**
 * On a like taken by the server: records it locally, counts it on the show and tells the user.
 */
class BodyShowLikeResultCallback extends ResultCallback {

	final BodyShowViewPagerActivity activity;
	private final FeedItem bodyShow;

	BodyShowLikeResultCallback(BodyShowViewPagerActivity activity, FeedItem bodyShow) {
		this.activity = activity;
		this.bodyShow = bodyShow;
	}

	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			// Marked locally only after the server accepted the like.
			BodyShowHelper.markLiked(bodyShow.getBodyShowId() + "", SolleLixApplication.getAppContext());
			// Raised by one here instead of fetching the show again.
			bodyShow.setLoveCount(bodyShow.getLoveCount() + 1);
			activity.setLikeCount(bodyShow.getLoveCount());
			Toast.makeText(activity, activity.getResources().getString(R.string.body_show_list_like_successful),
					Toast.LENGTH_LONG).show();
		} else {
			// On failure the count stays and msg is shown as given.
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
