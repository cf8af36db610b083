package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a chosen tag opens the tag choice, as a tap beside the tags does.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
	final InputUserInfoActivity activity;

	TagItemClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reuses the layout listener so both taps open the same screen. The item position is
		// ignored.
		new TagLayoutClickListener(activity).onClick(view);
	}
}
