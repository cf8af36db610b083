/*
 * Handles a page of body-show results fetched for a paging position and uses only the first item.
 * When the activity's startNewPage flag is set, it hands that item to DataManager and restarts
 * BodyShowActivity with WAY 2, the position and currentUpItem. The slide direction comes from
 * animReverse. Otherwise the item is shown in place, and a null or empty result changes nothing.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.util.Log;

import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;
import com.scr.dating.R;

import java.util.List;

class BodyShowPageListener extends BaseListCallback {
	
	final BodyShowActivity activity;
	
	private final int position;

	BodyShowPageListener(BodyShowActivity thisActivity,int pos){
		super();
		activity = thisActivity;
		position = pos;
	}
	
	@Override
	public void onListLoaded(final List result) {
		Log.e("", "bodyshow page:"+position+":"+(result == null ? 0 : result.size()));
		if (result!=null && !result.isEmpty()) {
			if (activity.startNewPage) {
				DataManager.getInstance().setCurrentFeed((FeedItem) result.get(0));
				Intent intent = new Intent(activity,BodyShowActivity.class);
				intent.putExtra("WAY", 2);
				intent.putExtra("POS", position);
				intent.putExtra("currentUpItem", activity.currentUpItem);
				activity.startActivity(intent);
				if (!activity.animReverse){
					activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}else
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// Finishing right after starting the replacement keeps one body-show screen on the
				// back stack instead of one for each page turn.
				activity.finish();
			}else{
				activity.currentBodyShow = (FeedItem) result.get(0);
				activity.showBodyShow(activity.currentBodyShow);
			}
		}
		
	}
	
}
