/*
 * Receives the province picked in the region dialog and writes it back into the owning
 * FilterDialog through the listener: the button label becomes the region resource text followed by
 * the name in full-width parentheses, and region is set so the next buildParams or collectFilters
 * adds its key as PROVINCE.
 */
package com.sollelix.sollelix.customview;

import android.app.Activity;

import com.sollelix.sollelix.widget.RegionSelectCallback;
import com.sollelix.sollelix.model.Province;
import com.scr.dating.R;

class RegionSelectHandler implements RegionSelectCallback {

	private final Activity activity;

	final RegionClickListener listener;

	RegionSelectHandler(RegionClickListener regionclicklistener, Activity activity) {
		this.listener = regionclicklistener;
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
	}

	@Override
	public void onRegionSelected(Province province) {
		listener.dialog.regionButton.setText((new StringBuilder(activity
				.getResources().getString(R.string.nearby_dialog_region)))
				.append("（").append(province.getName()).append("）").toString());
		listener.dialog.region = province;
	}
}
