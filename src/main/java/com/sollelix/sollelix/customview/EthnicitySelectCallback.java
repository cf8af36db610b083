package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked ethnicity on the filter dialog's ethnicity button, where the filter builders read it.
 */
class EthnicitySelectCallback implements RegionSelectCallback {
	final EthnicityClickListener listener;

	EthnicitySelectCallback(EthnicityClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		// The button's text is the filter value itself.
		listener.host.ethnicityButton.setText(text);
	}

	/**
	 * Regions are not used for ethnicity; only onTextSelected changes the button.
	 */
	@Override
	public void onRegionSelected(Province province) {
	}
}
