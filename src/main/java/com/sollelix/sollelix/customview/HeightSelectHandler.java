package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked height on the filter dialog's height button, where the filter builders read it.
 */
class HeightSelectHandler implements RegionSelectCallback {
	final HeightClickListener listener;

	HeightSelectHandler(HeightClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		// The button's text is the filter value itself.
		listener.dialog.heightButton.setText(text);
	}

	/**
	 * Regions are not used for height; only text picks change the button.
	 */
	@Override
	public void onRegionSelected(Province province) {
	}
}
