/*
 * Handles taps in the visitor list. When the current topic has type 1 and a vipLevel below 1, the
 * tap opens VipActivity with WAY 3 and LEVEL 2 instead of the profile. Otherwise the visitor is
 * marked read and saved through ChatUserStore. The adapter's items are then reset, and that
 * visitor's UserSpaceActivity opens with WAY 0 and their user id.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.operation.ChatUserStore;

import org.json.JSONException;

class WhoVisitMeItemClickListener implements AdapterView.OnItemClickListener {
	
	final WhoVisitMeActivity activity;

	WhoVisitMeItemClickListener(WhoVisitMeActivity thisActivity){
		activity = thisActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (DataManager.getInstance().getCurrentTopic().getType()==1 && DataManager.getInstance().getCurrentTopic().getVipLevel()<1) {			
			Intent intent = new Intent(activity,VipActivity.class);
			intent.putExtra("WAY", 3);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);				
		}else{			
			//点击查看信息，绿色变为灰色
			activity.visitors.get(position).setRead(true);
			try {
				// A JSONException while saving is only printed, so the in-memory read mark and the
				// navigation still happen.
				ChatUserStore.saveChatUser(activity.visitors.get(position), SolleLixApplication.getAppContext(), 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Resetting the adapter's items lets the list pick up the changed read state of the
			// tapped visitor.
			activity.visitorAdapter.setItems(activity.visitors);
			Intent intent = new Intent(activity,UserSpaceActivity.class);
			intent.putExtra("WAY", 0);
			intent.putExtra("ID", activity.visitors.get(position).getUserId());
			activity.startActivity(intent);
		}
	}

}
