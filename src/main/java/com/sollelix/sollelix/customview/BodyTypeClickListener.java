/*
 * On click, refreshes the host FilterDialog's memberLevel from the current topic. At level 2 or
 * above it opens a list dialog of body-type choices whose pick goes to a BodyTypeSelectCallback
 * built on this listener. Below level 2 it starts VipActivity with the WAY and LEVEL extras both
 * set to 2.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.VipActivity;
import com.sollelix.sollelix.model.DataManager;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

class BodyTypeClickListener implements View.OnClickListener {
	
	final FilterDialog host;
	private final Activity activity;

	BodyTypeClickListener(FilterDialog host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		host.memberLevel = DataManager.getInstance().getCurrentTopic().getMemberLevel();
		if(host.memberLevel >= 2){
			List bodyType_items = new ArrayList();
			// The order added here is the order the dialog shows, with "None" at position 0.
			bodyType_items.add("None");
			bodyType_items.add("Slender");
			bodyType_items.add("About average");
			bodyType_items.add("Athletic and toned");
			bodyType_items.add("Heavyset");
			bodyType_items.add("A few extra pounds");
			bodyType_items.add("Stocky");
			new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.nearby_dialog_bodytype_input), bodyType_items, new BodyTypeSelectCallback(this));
		}else{
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}

}
