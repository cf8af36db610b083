package com.sollelix.sollelix;

import com.scr.dating.R;
import com.sollelix.sollelix.options.OptionMaps;

/**
 * The English profile form's body type list.
 */
class BodyTypeClickListener extends EnOptionClickListener {
	/**
	 * The choices are the body type map's keys, in the map's iteration order.
	 */
	BodyTypeClickListener(InputUserInfoEnActivity activity) {
		super(activity, R.string.nearby_dialog_bodytype_input, OptionMaps.bodyTypeMap.keySet(), activity.bodyTypeView);
	}
}
