package com.sollelix.sollelix;

import com.scr.dating.R;
import com.sollelix.sollelix.options.OptionMaps;

/**
 * The English profile form's income list.
 */
class EnIncomeClickListener extends EnOptionClickListener {
	EnIncomeClickListener(InputUserInfoEnActivity activity) {
		// The choices are the income map's keys, in the map's iteration order.
		super(activity, R.string.input_detail_income_input, OptionMaps.incomeMap.keySet(), activity.incomeView);
	}
}
