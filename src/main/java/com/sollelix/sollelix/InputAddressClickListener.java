/*
 * Opens a simple input dialog for the address on the detail screen and passes the entry to the
 * address listener.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.customview.SelectDialog;
import com.scr.dating.R;

class InputAddressClickListener implements View.OnClickListener {
	final InputUserDetailActivity activity;
	
	InputAddressClickListener(InputUserDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SelectDialog d = new SelectDialog();
		// The address listener gets this click listener, so it can reach the activity.
		d.showSimpleDialog(activity, activity.getResources().getString(R.string.input_detail_address_input), new AddressInputListener(this));
	}
}
