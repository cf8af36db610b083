package com.sollelix.sollelix;

import com.scr.dating.R;
import com.sollelix.sollelix.options.OptionMaps;

/**
 * The English profile form's education list.
 */
class EnEducationClickListener extends EnOptionClickListener {
	EnEducationClickListener(InputUserInfoEnActivity activity) {
		// The choices are the education map's keys, in the map's iteration order.
		super(activity, R.string.input_info_education_input, OptionMaps.educationMap.keySet(), activity.educationView);
	}
}
