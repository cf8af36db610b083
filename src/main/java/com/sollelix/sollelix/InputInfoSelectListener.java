package com.sollelix.sollelix;

import android.widget.TextView;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Shows the picked entry of a profile form's list dialog in the field it was opened from.
 */
class InputInfoSelectListener implements RegionSelectCallback {
	/**
	 * There is one listener per field, so this class serves height, income and job alike.
	 */
	private final TextView field;

	InputInfoSelectListener(TextView field) {
		this.field = field;
	}

	@Override
	public void onTextSelected(String text) {
		field.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {
	}
}
