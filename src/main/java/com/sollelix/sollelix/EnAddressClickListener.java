package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;
import com.scr.dating.R;

/**
 * Opens the region list of the English profile form; the picked province is kept for submitUserInfo and its
 * name shown.
 */
class EnAddressClickListener implements View.OnClickListener, RegionSelectCallback {
	final InputUserInfoEnActivity activity;

	EnAddressClickListener(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SelectDialog().showSimpleDialog(activity,
				activity.getResources().getString(R.string.input_detail_address_input), this);
	}

	@Override
	public void onTextSelected(String text) {
		// Free text only changes the field; selectedProvince keeps any earlier pick.
		activity.addressView.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {
		// The province object is kept as well as shown, so submitUserInfo gets more than its name.
		activity.selectedProvince = province;
		activity.addressView.setText(province.getName());
	}
}
