package com.sollelix.sollelix;

import com.scr.dating.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The English profile form's height list, in feet and inches from 3'0" to 8'11"; the text is
 * sent as heightFt.
 */
class EnHeightClickListener extends EnOptionClickListener {
	EnHeightClickListener(InputUserInfoEnActivity activity) {
		super(activity, R.string.input_detail_height_input, feetAndInches(), activity.heightView);
	}

	private static List<String> feetAndInches() {
		List<String> items = new ArrayList<String>();
		// 6 feet times 12 inches gives 72 entries, from 3'0" to 8'11"; there is no 9-foot entry.
		for (int i = 3; i < 9; i++) {
			for (int k = 0; k < 12; k++) {
				items.add(i + "'" + k + "\"");
			}
		}
		return items;
	}
}
