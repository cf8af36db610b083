/*
 * Shows the occupation list for the filter dialog's job button when the current member level is at
 * least 2, otherwise opens VipActivity. Unlike the numeric filters, FilterDialog sends a job entry
 * as the whole button text under Work, so any edit to these strings changes the value sent.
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

class JobClickListener implements View.OnClickListener {

	private final Activity activity;

	final FilterDialog dialog;

	JobClickListener(FilterDialog filterdialog, Activity activity) {
		this.dialog = filterdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Read from DataManager on every click, so a level change takes effect without reopening
		// the dialog.
		dialog.memberLevel = DataManager.getInstance().getCurrentTopic()
				.getMemberLevel();
		if (dialog.memberLevel >= 2) {
			List arraylist = new ArrayList();
			// The English list has 22 entries and the Chinese one 13, each starting with the
			// no-filter entry ("None" or "不限") that the matching builder skips.
			if (com.sollelix.sollelix.util.Preferences.getString("language", "zh").equals("en")) {
				arraylist.add("None");
				arraylist.add("Administrative / Secretarial");
				arraylist.add("Architecture / Interior design");
				arraylist.add("Artistic / Creative / Performance");
				arraylist.add("Education / Teacher / Professor");
				arraylist.add("Executive / Management");
				arraylist.add("Fashion / Model / Beauty");
				arraylist.add("Financial / Accounting / Real Estate");
				arraylist.add("Labor / Construction");
				arraylist.add("Law enforcement / Security / Military");
				arraylist.add("Legal");
				arraylist.add("Medical / Dental / Veterinary / Fitness");
				arraylist.add("Nonprofit / Volunteer / Activist");
				arraylist
						.add("Political / Govt / Civil Service / Military");
				arraylist.add("Retail / Food services");
				arraylist.add("Retired");
				arraylist.add("Sales / Marketing");
				arraylist.add("Self-Employed / Entrepreneur");
				arraylist.add("Student");
				arraylist
						.add("Technical / Science / Computers / Engineering");
				arraylist
						.add("Travel / Hospitality / Transportation");
				arraylist.add("Other profession");
			} else {
				arraylist.add("不限");
				arraylist.add("計算機/互聯網/通訊");
				arraylist.add("生產/工藝/制造");
				arraylist.add("商業/服務業/個體經營");
				arraylist.add("金融/銀行/投資/保險");
				arraylist.add("文化/廣告/媒體");
				arraylist.add("娛樂/藝術/表演");
				arraylist.add("醫療/護理/制藥");
				arraylist.add("律師/法務");
				arraylist.add("教育/培訓");
				arraylist.add("公務員/事業單位");
				arraylist.add("學生");
				arraylist.add("自由職業者");
			}

			SelectDialog selectdialog = new SelectDialog();
			selectdialog.showListDialog(activity,
					activity.getResources()
							.getString(R.string.nearby_dialog_job_input),
					arraylist, new JobSelectHandler(
							this));
		} else {
			// Fallback for members below level 2; the age, height, income and online listeners use
			// the same extras.
			Intent intent = new Intent(activity, VipActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("LEVEL", 2);
			activity.startActivity(intent);
		}
	}
}
