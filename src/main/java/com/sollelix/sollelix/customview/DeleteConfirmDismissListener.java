/*
 * Closes the delete popup when a finger lifts above the top edge of the pop_layout panel, so taps
 * on the area around the panel dismiss it.
 */
package com.sollelix.sollelix.customview;

import android.view.MotionEvent;
import android.view.View;

import com.scr.dating.R;

class DeleteConfirmDismissListener implements View.OnTouchListener {
	
	final DeleteConfirmPopup popup;

	DeleteConfirmDismissListener(DeleteConfirmPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		// Returning true consumes every touch that reaches this listener, including ones on the
		// panel.
		return true;
	}

}
