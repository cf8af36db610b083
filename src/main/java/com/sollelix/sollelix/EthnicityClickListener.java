package com.sollelix.sollelix;

import com.scr.dating.R;
import com.sollelix.sollelix.options.OptionMaps;

/**
 * The English profile form's ethnicity list.
 */
class EthnicityClickListener extends EnOptionClickListener {
	EthnicityClickListener(InputUserInfoEnActivity activity) {
		// The choices are the ethnicity map's keys, in the map's iteration order.
		super(activity, R.string.nearby_dialog_ethnicity_input, OptionMaps.ethnicityMap.keySet(), activity.ethnicityView);
	}
}
