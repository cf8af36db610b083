package com.sollelix.sollelix;

import com.scr.dating.R;
import com.sollelix.sollelix.options.OptionMaps;

/**
 * The English profile form's faith list.
 */
class FaithClickListener extends EnOptionClickListener {
	FaithClickListener(InputUserInfoEnActivity activity) {
		// The choices are the faith map's keys, in the map's iteration order.
		super(activity, R.string.nearby_dialog_faith_input, OptionMaps.faithMap.keySet(), activity.faithView);
	}
}
