package com.sollelix.sollelix;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Shows the picked height in the profile form.
 */
class HeightSelectListener implements RegionSelectCallback {

	final HeightClickListener owner;

	HeightSelectListener(HeightClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTextSelected(String text) {
		// Writes to the activity of the owning click listener, so that listener fixes which form
		// is filled.
		owner.activity.heightView.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {

	}
}
