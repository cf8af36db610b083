package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the attitude list of the profile form; the pick is shown in its field.
 */
class AttitudeClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	AttitudeClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Copied into a List because showListDialog takes a List, not the resource array.
		List<String> items = new ArrayList<String>();
		for (String s : activity.getResources().getStringArray(R.array.input_info_attitudes)) {
			items.add(s);
		}
		// The listener writes the pick straight into attitudeView.
		new SelectDialog().showListDialog(activity, activity.getResources().getString(R.string.input_info_attitude_input), items,
				new InputInfoSelectListener(activity.attitudeView));
	}
}
