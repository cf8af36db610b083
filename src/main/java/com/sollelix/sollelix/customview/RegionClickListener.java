/*
 * Opens the region picker for the filter dialog on every click, with no member-level check, and
 * routes the chosen province to RegionSelectHandler, which updates the dialog's region button and
 * stored province.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;
import android.view.View;

import com.scr.dating.R;

class RegionClickListener implements View.OnClickListener {

	private final Activity activity;

	final FilterDialog dialog;

	RegionClickListener(FilterDialog filterdialog, Activity activity) {
		this.dialog = filterdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SelectDialog selectdialog = new SelectDialog();
		selectdialog.showSimpleDialog(activity,
				activity.getResources().getString(R.string.nearby_dialog_region_input),
				new RegionSelectHandler(this, activity));
	}
}
