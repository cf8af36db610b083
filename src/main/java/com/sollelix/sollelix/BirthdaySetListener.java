package com.sollelix.sollelix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sollelix.sollelix.util.DateUtil;

import java.util.Calendar;

/**
 * The picked birthday goes into the English profile form as "date sign", the text
 * submitUserInfo splits.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	final InputUserInfoEnActivity activity;

	BirthdaySetListener(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// The picker's month counts from 0; hours and minutes are those of now.
		c.set(year, month, day);
		activity.birthday = c.getTime();
		// The sign lookup wants 1 to 12, so picked index 0, January, becomes 1.
		activity.birthdayView.setText(DateUtil.formatDate(activity.birthday) + " "
				+ InputUserInfoEnActivity.zodiacSignOf(month + 1, day));
	}
}
