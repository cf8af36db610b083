package com.sollelix.sollelix.widget;

import com.sollelix.sollelix.model.Province;

/**
 * Told what a select dialog picked: a text row or a region.
 */
public interface RegionSelectCallback {
	/**
	 * A text row arrives as its text and a region as its Province.
	 */
	void onTextSelected(String text);

	void onRegionSelected(Province province);
}
