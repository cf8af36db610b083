package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked income on the filter dialog's income button, where the filter builders read it.
 */
class IncomeSelectHandler implements RegionSelectCallback {
	final IncomeClickListener listener;

	IncomeSelectHandler(IncomeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		listener.dialog.incomeButton.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {
	}
}
