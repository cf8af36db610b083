package com.sollelix.sollelix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sollelix.sollelix.util.DateUtil;

import java.util.Calendar;

/**
 * Shows the picked birthday as "date constellation", the form submitProfile splits.
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final InputUserDetailActivity activity;

	BirthdayDateSetListener(InputUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Zero-based month as the picker gives it; hour and minutes stay those of now.
		c.set(year, month, day);
		activity.birthDate = c.getTime();
		// Plus one because the lookup takes months 1 to 12, e.g. index 2 is March.
		activity.birthdayView.setText(DateUtil.formatDate(activity.birthDate) + " "
				+ InputUserDetailActivity.getConstellationName(month + 1, day));
	}
}
