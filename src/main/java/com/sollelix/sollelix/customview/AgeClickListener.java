/*
 * Opens the age-range picker for the filter dialog's age button, but only for members at level 2
 * or above; lower levels are sent to VipActivity instead. The level is read fresh from the current
 * topic on each click and written into the shared FilterDialog.memberLevel.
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

class AgeClickListener implements View.OnClickListener {

	private final Activity activity;

	final FilterDialog dialog;

	AgeClickListener(FilterDialog filterdialog, Activity activity) {
		this.dialog = filterdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		dialog.memberLevel = DataManager.getInstance().getCurrentTopic()
				.getMemberLevel();
		if (dialog.memberLevel >= 2) {

			List arraylist = new ArrayList();
			// FilterDialog splits the age button's text on '-': a label such as "18-22" gives
			// AgeMin "18" and AgeMax "22", and a label without a dash, like the last entry in
			// either list, gives AgeMin 40.
			if (com.sollelix.sollelix.util.Preferences.getString("language", "zh").equals("en")) {
				arraylist.add("None");
				arraylist.add("18-22");
				arraylist.add("23-27");
				arraylist.add("28-32");
				arraylist.add("33-40");
				arraylist.add("More than 40");
			} else {
				arraylist.add("不限");
				arraylist.add("18-22");
				arraylist.add("23-27");
				arraylist.add("28-32");
				arraylist.add("33-40");
				arraylist.add("40以上");
			}

			SelectDialog selectdialog = new SelectDialog();
			selectdialog.showListDialog(activity,
					activity.getResources()
							.getString(R.string.nearby_dialog_age_input),
					arraylist, new AgeSelectHandler(
							this));
		} else {
			// members below level 2 are sent to the VIP page
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}
}
