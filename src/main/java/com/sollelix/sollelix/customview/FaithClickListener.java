/*
 * On click, refreshes the host FilterDialog's memberLevel from the current topic. At level 2 or
 * above it opens a list dialog of faith choices whose pick goes to a FaithSelectCallback built on
 * this listener. Below level 2 it starts VipActivity with the WAY and LEVEL extras both set to 2.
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

class FaithClickListener implements View.OnClickListener {

	final FilterDialog host;
	private final Activity activity;

	FaithClickListener(FilterDialog host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		host.memberLevel = DataManager.getInstance().getCurrentTopic().getMemberLevel();
		if(host.memberLevel >= 2){
			List fauth_items = new ArrayList();
			// The order added here is the order the dialog shows, with "None" at position 0 and
			// "Other" last.
			fauth_items.add("None");
			fauth_items.add("Agnostic");
			fauth_items.add("Atheist");
			fauth_items.add("Buddhist");
			fauth_items.add("Christian");
			fauth_items.add("Hindu");
			fauth_items.add("Jewish");
			fauth_items.add("Muslim");
			fauth_items.add("Spiritual but not religious");
			fauth_items.add("Other");
			new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.nearby_dialog_faith_input), fauth_items, new FaithSelectCallback(this));
		}else{
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}

}
