package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the income list of the profile form; the pick is shown in its field.
 */
class InputInfoIncomeClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	InputInfoIncomeClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		// The array is copied into a List for the dialog, and entries keep the array's order.
		for (String s : activity.getResources().getStringArray(R.array.input_info_incomes)) {
			items.add(s);
		}
		// The chosen entry is written as-is into incomeView.
		new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.input_detail_income_input), items,
				new InputInfoSelectListener(activity.incomeView));
	}
}
