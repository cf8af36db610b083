/*
 * Opens an income picker for the detail screen, with bands chosen by the saved language.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.sollelix.sollelix.util.Preferences;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

class IncomeClickListener implements View.OnClickListener {
	final InputUserDetailActivity activity;
	
	IncomeClickListener(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		// English shows seven dollar bands; any other language shows five bands. The two lists
		// differ in length, so an index from one list cannot be used with the other.
		if (Preferences.getString("language", "zh").equals("en")){
			items.add("Less Than $25,000");
			items.add("$25,001 to $35,000");
			items.add("$35,001 to $50,000");
			items.add("$50,001 to $75,000");
			items.add("$75,001 to $100,000");
			items.add("$100,001 to $150,000");
			items.add("$150,001+");
		} else{
			items.add("小于2000");
			items.add("2000-5000");
			items.add("5000-10000");
			items.add("10000-20000");
			items.add("20000及以上");
		}
		SelectDialog d = new SelectDialog();
		// The chosen band goes to the income selection listener, which gets this click listener to
		// reach the activity.
		d.showListDialog(activity, activity.getResources().getString(R.string.input_detail_income_input), items, new IncomeSelectListener(this));
	}
}
