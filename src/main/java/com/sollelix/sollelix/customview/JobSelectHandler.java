package com.sollelix.sollelix.customview;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Writes the picked job on the filter dialog's job button, where the filter builders read it.
 */
class JobSelectHandler implements RegionSelectCallback {
	final JobClickListener listener;

	JobSelectHandler(JobClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTextSelected(String text) {
		listener.dialog.workButton.setText(text);
	}

	@Override
	public void onRegionSelected(Province province) {
	}
}
