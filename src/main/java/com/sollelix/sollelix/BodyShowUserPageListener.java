/*
 * Handles a page of one user's body-show posts and uses only the first item of a non-empty result.
 * With startNewPage set, the item goes to DataManager and BodyShowActivity restarts with WAY 4,
 * the position, the activity's userId as USERID and currentUpItem. Carrying USERID this way keeps
 * the next screen paging through that same user. Without the flag, the item is simply shown in the
 * current screen.
 */
package com.sollelix.sollelix;

import android.content.Intent;

import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.scr.dating.R;

import java.util.List;

class BodyShowUserPageListener extends BaseListCallback {
	
	final BodyShowActivity activity;
	
	private final int position;

	BodyShowUserPageListener(BodyShowActivity thisActivity,int pos){
		super();
		activity = thisActivity;
		position = pos;
	}
	
	@Override
	public void onListLoaded(List result) {
		if (result!=null && !result.isEmpty()) {
			if (activity.startNewPage) {
				DataManager.getInstance().setCurrentFeed((FeedItem) result.get(0));
				Intent intent = new Intent(activity,BodyShowActivity.class);
				intent.putExtra("WAY", 4);
				intent.putExtra("POS", position);
				intent.putExtra("USERID", activity.userId);
				intent.putExtra("currentUpItem", activity.currentUpItem);
				activity.startActivity(intent);
				if (!activity.animReverse){
					activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}else
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				activity.finish();
			}else{
				activity.currentBodyShow = (FeedItem) result.get(0);
				activity.showBodyShow(activity.currentBodyShow);
			}
		}
	}
}
