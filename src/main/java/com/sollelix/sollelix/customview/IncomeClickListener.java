/*
 * Offers the income ranges for the filter dialog's income button to members at level 2 or higher
 * and sends others to VipActivity. Open-ended entries such as "Less Than 25000", "150001+",
 * "小于2000" and "20000及以上" carry no dash, so FilterDialog matches them by exact text to choose a
 * single bound.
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

class IncomeClickListener implements View.OnClickListener {

	private final Activity activity;

	final FilterDialog dialog;

	IncomeClickListener(FilterDialog filterdialog, Activity activity) {
		this.dialog = filterdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		dialog.memberLevel = DataManager.getInstance().getCurrentTopic()
				.getMemberLevel();
		if (dialog.memberLevel >= 2) {

			List arraylist = new ArrayList();
			// The list depends only on the stored language being exactly "en"; any other value,
			// including the default "zh", gets the Chinese list.
			if (com.sollelix.sollelix.util.Preferences.getString("language", "zh").equals("en")) {
				arraylist.add("None");
				arraylist.add("Less Than 25000");
				arraylist.add("25001-35000");
				arraylist.add("35001-50000");
				arraylist.add("50001-75000");
				arraylist.add("75001-100000");
				arraylist.add("100001-150000");
				arraylist.add("150001+");
			} else {
				arraylist.add("不限");
				arraylist.add("小于2000");
				arraylist.add("2000-5000");
				arraylist.add("5000-10000");
				arraylist.add("10000-20000");
				arraylist.add("20000及以上");
			}

			SelectDialog selectdialog = new SelectDialog();
			selectdialog.showListDialog(activity, activity
					.getResources().getString(R.string.nearby_dialog_income_input),
					arraylist, new IncomeSelectHandler(
							this));
		} else {
			// Extras WAY and LEVEL are both 2, as in the other gated listeners.
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}
}
