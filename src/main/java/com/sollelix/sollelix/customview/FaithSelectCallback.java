package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked faith on the filter dialog's faith button, where the filter builders read it.
 */
class FaithSelectCallback implements RegionSelectCallback {
	final FaithClickListener listener;

	FaithSelectCallback(FaithClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		// The button's text is the filter value itself.
		listener.host.faithButton.setText(text);
	}

	/**
	 * Regions are not used for faith; only text picks change the button.
	 */
	@Override
	public void onRegionSelected(Province province) {
	}
}
