package com.sollelix.sollelix;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Shows the picked income in the profile form.
 */
class IncomeSelectListener implements RegionSelectCallback {

	final IncomeClickListener owner;

	IncomeSelectListener(IncomeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTextSelected(String text) {
		// Writes to the activity of the owning click listener, so that listener fixes which form
		// is filled.
		owner.activity.incomeView.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {

	}
}
