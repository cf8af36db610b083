/*
 * Shows a drop-down popup under a row's more icon. For someone else's item it is an ActionPopup
 * about that item's user. For the current user's own item it is a DeleteConfirmPopup for the body
 * show id, with the adapter's callback.
 */
package com.sollelix.sollelix.adapter;

import android.view.View;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.customview.ActionPopup;
import com.sollelix.sollelix.customview.DeleteConfirmPopup;
import com.sollelix.sollelix.model.FeedItem;
import com.scr.dating.R;

class MoreClickListener implements View.OnClickListener {
	MoreClickListener(BodyShowListAdapter adapter, FeedItem bodyShow) {
    	this.adapter = adapter;
    	this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View view) {
		// A null item makes the click do nothing.
		if (this.bodyShow != null) {
			// Ownership is decided by comparing the item's user id with the logged-in user id, not
			// with the adapter's userId.
			if (this.bodyShow.getUserId() != SolleLixApplication.getInstance().getCurrentUserId()) {
				ActionPopup actionPopup = new ActionPopup(this.adapter.activity, this.bodyShow.getUserId());
				// The x offset is the view width minus the alert_width dimension; for example, a
				// 100 px icon and a 300 px alert width give -200, lining the popup's right edge up
				// with the icon's.
				actionPopup.showAsDropDown(view,
						view.getWidth() - (int) this.adapter.activity.getResources().getDimension(R.dimen.alert_width), 0);
			} 
			else {
				DeleteConfirmPopup deleteConfirmPopup = new DeleteConfirmPopup(this.adapter.activity, 
						this.bodyShow.getBodyShowId(), this.adapter.callback);

				deleteConfirmPopup.showAsDropDown(view,
						view.getWidth() - (int) this.adapter.activity.getResources().getDimension(R.dimen.alert_width), 0);
			}
		}
	}

	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;
}
