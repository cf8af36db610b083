package com.sollelix.sollelix;

import com.scr.dating.R;
import com.sollelix.sollelix.options.OptionMaps;

/**
 * The English profile form's job list.
 */
class ProfessionClickListener extends EnOptionClickListener {
	ProfessionClickListener(InputUserInfoEnActivity activity) {
		// The choices are the keys of OptionMaps.workMap; the pick shows in professionView.
		super(activity, R.string.input_info_job_input, OptionMaps.workMap.keySet(), activity.professionView);
	}
}
