/*
 * Handles the female choice on the first-run screen. Once the user has agreed to the protocol, it
 * opens the age picker.
 */
package com.sollelix.sollelix;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sollelix.sollelix.customview.AgePopupWindow;
import com.scr.dating.R;

class FemaleSelectClickListener implements View.OnClickListener {
	final InitActivity activity;
	
	FemaleSelectClickListener(InitActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Gender is recorded before the protocol check, so the choice is kept even when the picker
		// is blocked.
		activity.gender = 0;
		if (!activity.protocolAgreed){
			Toast.makeText(
					activity, activity.getResources().getString(R.string.init_protocol_tag), Toast.LENGTH_LONG).show();
		} else{
			// Each tap builds a new age popup with the activity's callback and anchors it to the
			// bottom center of the main view.
			activity.agePopup = new AgePopupWindow(activity, activity.callback);
			activity.agePopup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
}
