package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked body type on the filter dialog's body type button, where the filter builders read it.
 */
class BodyTypeSelectCallback implements RegionSelectCallback {
	final BodyTypeClickListener listener;

	BodyTypeSelectCallback(BodyTypeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		// The button's text is the filter value itself, so it is set to exactly the picked string.
		listener.host.bodyTypeButton.setText(text);
	}

	/**
	 * Only text picks change the button; a picked region is ignored here.
	 */
	@Override
	public void onRegionSelected(Province province) {
	}
}
