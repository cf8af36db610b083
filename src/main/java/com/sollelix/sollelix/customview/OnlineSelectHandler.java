package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked online on the filter dialog's online button, where the filter builders read it.
 */
class OnlineSelectHandler implements RegionSelectCallback {
	final OnlineClickListener listener;

	OnlineSelectHandler(OnlineClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		// The button's text is the filter value itself.
		listener.dialog.onlineButton.setText(text);
	}

	/**
	 * Regions are not used for online; only text picks change the button.
	 */
	@Override
	public void onRegionSelected(Province province) {
	}
}
