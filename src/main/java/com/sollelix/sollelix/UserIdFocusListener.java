/*
 * Colors the underline of the user id field on the login screen according to focus.
 */
package com.sollelix.sollelix;

import android.view.View;

import com.scr.dating.R;

class UserIdFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	UserIdFocusListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When focused, change the bar color
		if (hasFocus){
			activity.idLine.setBackgroundColor(activity.getResources().getColor(R.color.back_pink));
		} else{
			// Losing focus restores the dark gray underline.
			activity.idLine.setBackgroundColor(activity.getResources().getColor(R.color.bodyshow_bottom_dark_gray));
		}
	}
}
