package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the height list of the profile form; the pick is shown in its field.
 */
class InputInfoHeightClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	InputInfoHeightClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> items = new ArrayList<String>();
		// Both ends are included, giving 51 entries from "150cm" to "200cm" in steps of one.
		for (int i = 150; i <= 200; i++) {
			items.add(i + "cm");
		}
		// The chosen entry is written as-is into heightView.
		new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.input_detail_height_input), items,
				new InputInfoSelectListener(activity.heightView));
	}
}
