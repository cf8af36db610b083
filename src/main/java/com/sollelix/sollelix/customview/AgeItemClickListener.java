package com.sollelix.sollelix.customview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the touched age as the selected one.
 */
class AgeItemClickListener implements AdapterView.OnItemClickListener {
	final AgePopupWindow popup;

	AgeItemClickListener(AgePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Kept on the popup for the confirm button, and passed to the adapter to redraw the mark.
		popup.selectedPosition = position;
		popup.ageAdapter.setSelectedPosition(position);
	}
}
