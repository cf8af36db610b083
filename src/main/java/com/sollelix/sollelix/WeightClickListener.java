package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the weight list of the profile form; the pick is shown in its field.
 */
class WeightClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	WeightClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		// 81 entries, 40kg to 120kg inclusive, rebuilt on every tap.
		for (int i = 40; i <= 120; i++) {
			items.add(i + "kg");
		}
		// The picked text goes to weightView through the select listener.
		new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.input_info_weight_input), items,
				new InputInfoSelectListener(activity.weightView));
	}
}
