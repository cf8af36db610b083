/*
 * Handles the reply to a like request sent by BodyShowListAdapter.like. On success it shows a
 * toast, records the body show id as liked through BodyShowHelper, and refreshes DataManager's
 * location info if it has one. On failure it shows the returned message.
 */
package com.sollelix.sollelix.adapter;

import android.widget.Toast;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.data.ResultCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.sollelix.sollelix.operation.BodyShowHelper;
import com.scr.dating.R;

class LikeRequestCallback extends ResultCallback {
	LikeRequestCallback(BodyShowListAdapter adapter, FeedItem bodyShow) {
		this.adapter = adapter;
		this.bodyShow = bodyShow;
	}

	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;

	@Override
	public void onResult(boolean success, String message) {
		if(success) {
			Toast.makeText(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.body_show_list_like_successful), Toast.LENGTH_LONG).show();
			// The id is turned into a string the same way as in the isLiked checks, so later taps
			// find this mark and show the already-liked toast.
			BodyShowHelper.markLiked(this.bodyShow.getBodyShowId() + "", SolleLixApplication.getAppContext());
			// The refresh is skipped when no location info is held.
			if (DataManager.getInstance().getLocationInfo() != null)
			{
				DataManager.getInstance().getLocationInfo().refresh();
			}
		} else {
			Toast.makeText(this.adapter.activity, message, Toast.LENGTH_LONG).show();
		}

	}
}
