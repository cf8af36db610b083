package com.sollelix.sollelix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sollelix.sollelix.util.DateUtil;

import java.util.Calendar;

/**
 * The picked birthday goes into the profile form as "date constellation", the text saveProfile
 * splits.
 */
class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
	final InputUserInfoActivity activity;

	BirthdayPickerListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Month is zero-based from the picker; the time of day stays the current one.
		c.set(year, month, day);
		activity.birthday = c.getTime();
		// month + 1 turns the picker's 0 to 11 into 1 to 12, e.g. 11 becomes December.
		activity.birthdayView.setText(DateUtil.formatDate(activity.birthday) + " "
				+ InputUserInfoActivity.getConstellation(month + 1, day));
	}
}
