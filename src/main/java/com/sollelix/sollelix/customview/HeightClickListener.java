/*
 * Shows the height-range picker for the filter dialog, gated like the other detail filters:
 * members below level 2 get VipActivity instead of the list. The member level is re-read on each
 * click and stored in FilterDialog.memberLevel.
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

class HeightClickListener implements View.OnClickListener {

	private final Activity activity;

	final FilterDialog dialog;

	HeightClickListener(FilterDialog filterdialog, Activity activity) {
		this.dialog = filterdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		dialog.memberLevel = DataManager.getInstance().getCurrentTopic()
				.getMemberLevel();
		if (dialog.memberLevel >= 2) {

			List arraylist = new ArrayList();
			// The two lists differ in units and length: English uses feet with five ranges,
			// Chinese uses bare numbers with four; FilterDialog.buildParams sends the feet as
			// HeightMinFt/HeightMaxFt and collectFilters sends the numbers as HeightMin/HeightMax.
			if (com.sollelix.sollelix.util.Preferences.getString("language", "zh").equals("en")) {
				arraylist.add("None");
				arraylist.add("5ft-5.5ft");
				arraylist.add("5.6ft-6ft");
				arraylist.add("6ft-6.5ft");
				arraylist.add("6.5ft-7ft");
				arraylist.add("More than 7ft");
			} else {
				arraylist.add("不限");
				arraylist.add("150-159");
				arraylist.add("160-169");
				arraylist.add("170-179");
				arraylist.add("180以上");
			}

			SelectDialog selectdialog = new SelectDialog();
			selectdialog.showListDialog(activity, activity
					.getResources().getString(R.string.nearby_dialog_height_input),
					arraylist, new HeightSelectHandler(
							this));
		} else {
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}
}
