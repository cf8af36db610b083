package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a chosen tag opens the tag choice, as a tap beside the tags does.
 */
class EnTagItemClickListener implements AdapterView.OnItemClickListener {
	final InputUserInfoEnActivity activity;

	EnTagItemClickListener(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Delegates to a fresh EnTagLayoutClickListener, so both taps open the tag choice the same
		// way.
		new EnTagLayoutClickListener(activity).onClick(view);
	}
}
