/*
 * Takes the first item of a loaded love-show list as the activity's current model. Mode 0 advances
 * the activity's position and redraws the whole view, while any other mode only rewrites the
 * bless-count text; an empty list changes nothing but the position.
 */
package com.sollelix.sollelix;

import com.sollelix.sollelix.data.LoveCallback;
import com.sollelix.sollelix.model.LoveShowItem;
import com.scr.dating.R;

import java.util.List;

class ListLoadCallback extends LoveCallback {
	private final int mode;
	final LoveShowActivity activity;
	
    ListLoadCallback(LoveShowActivity activity,int mode) {
    	this.activity = activity;
    	this.mode = mode;
    }
    
    @Override
    public void onListLoaded(List itemList) {
    	// In mode 0 the position advances even when the list is empty.
    	if (mode == 0) {
    		activity.position++;
    	}
        if (itemList.size() > 0) {
        	activity.loveShowModel = (LoveShowItem)itemList.get(0);
        	if (activity.loveShowModel != null) {
        		if (mode == 0) {
        			activity.refreshView();
        		} else {
        			// Counts above 1 use the _two string pair, and 0 or 1 use the other pair; for
        			// example, a count of 3 reads pre_two, then 3, then last_two, joined by
        			// spaces.
        			if (activity.loveShowModel.getBlessCount() > 1) {
                		activity.blessCountText.setText(activity.getResources().getString(R.string.love_show_bless_info_pre_two) + " " + activity.loveShowModel.getBlessCount() + " " + activity.getResources().getString(R.string.love_show_bless_info_last_two));
                	} else {
                		activity.blessCountText.setText(activity.getResources().getString(R.string.love_show_bless_info_pre) + " " + activity.loveShowModel.getBlessCount() + " "+ activity.getResources().getString(R.string.love_show_bless_info_last));
                	}
        		}
        	}
            
        }
    }
}
