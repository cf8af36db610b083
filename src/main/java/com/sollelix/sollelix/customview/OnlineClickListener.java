/*
 * Lets members at level 2 or above pick an online-status filter and sends lower levels to
 * VipActivity. FilterDialog compares the online button's text literally: "Online" or "在線" become
 * IsOnline true, other non-default labels false.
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

class OnlineClickListener implements View.OnClickListener {

	private final Activity activity;

	final FilterDialog dialog;

	OnlineClickListener(FilterDialog filterdialog, Activity activity) {
		this.dialog = filterdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		dialog.memberLevel = DataManager.getInstance().getCurrentTopic()
				.getMemberLevel();
		if (dialog.memberLevel >= 2) {

			List arraylist = new ArrayList();
			// Three entries per language, in the same order: the no-filter label, online, then
			// offline.
			if (com.sollelix.sollelix.util.Preferences.getString("language", "zh").equals("en")) {
				arraylist.add("None");
				arraylist.add("Online");
				arraylist.add("Offline");
			} else {
				arraylist.add("不限");
				arraylist.add("在線");
				arraylist.add("離線");
			}

			SelectDialog selectdialog = new SelectDialog();
			selectdialog.showListDialog(activity, activity
					.getResources().getString(R.string.nearby_dialog_at_input),
					arraylist, new OnlineSelectHandler(
							this));
		} else {
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}
}
