package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked age on the filter dialog's age button, where the filter builders read it.
 */
class AgeSelectHandler implements RegionSelectCallback {
	final AgeClickListener listener;

	AgeSelectHandler(AgeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		// Stored only as the button's text; nothing here checks that it is an age.
		listener.dialog.ageButton.setText(text);
	}

	/**
	 * Regions don't apply to the age button, so this callback ignores them.
	 */
	@Override
	public void onRegionSelected(Province province) {
	}
}
