package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.AgeSelectCallback;

/**
 * Closes the age pop-up and hands the selected age to the callback.
 */
class AgeConfirmClickListener implements View.OnClickListener {
	final AgePopupWindow popup;
	final AgeSelectCallback callback;

	AgeConfirmClickListener(AgePopupWindow popup, AgeSelectCallback callback) {
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		// Read after dismiss; selectedPosition must lie within ages, and its entries must be
		// Integers.
		callback.onAgeSelected((Integer) popup.ages.get(popup.selectedPosition));
	}
}
