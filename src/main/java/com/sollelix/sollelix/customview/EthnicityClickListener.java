/*
 * On click, refreshes the host FilterDialog's memberLevel from the current topic. At level 2 or
 * above it opens a list dialog of ethnicity choices whose pick goes to an EthnicitySelectCallback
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

class EthnicityClickListener implements View.OnClickListener {

	final FilterDialog host;
	private final Activity activity;

	EthnicityClickListener(FilterDialog host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		host.memberLevel = DataManager.getInstance().getCurrentTopic().getMemberLevel();
		if(host.memberLevel >= 2){
			List ethnicity_items = new ArrayList();
			// The order added here is the order the dialog shows, with "None" at position 0 and
			// "Other" last.
			ethnicity_items.add("None");
			ethnicity_items.add("Asian");
			ethnicity_items.add("Black");
			ethnicity_items.add("East Indian");
			ethnicity_items.add("Latino");
			ethnicity_items.add("Middle Eastern");
			ethnicity_items.add("Native American");
			ethnicity_items.add("Pacific Islander");
			ethnicity_items.add("White");
			ethnicity_items.add("Other");
			new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.nearby_dialog_ethnicity_input), ethnicity_items, new EthnicitySelectCallback(this));
		}else{
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}

}
