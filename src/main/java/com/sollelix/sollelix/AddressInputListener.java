package com.sollelix.sollelix;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Keeps the picked region for the profile and shows its name.
 */
class AddressInputListener implements RegionSelectCallback {

	final InputAddressClickListener owner;

	AddressInputListener(InputAddressClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTextSelected(String text) {
		// Typed text leaves selectedProvince as it was.
		owner.activity.addressView.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {
		// The Province is kept for the profile; the field only shows its name.
		owner.activity.selectedProvince = province;
		owner.activity.addressView.setText(province.getName());
	}
}
