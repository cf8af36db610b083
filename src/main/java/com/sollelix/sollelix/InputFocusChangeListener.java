package com.sollelix.sollelix;

import android.view.View;

/**
 * Focusing the input shows the latest message.
 */
class InputFocusChangeListener implements View.OnFocusChangeListener {

	final ChatActivity activity;

	InputFocusChangeListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Selects count minus one. With 12 rows, the selection goes to row 11, the newest
			// message.
			activity.messageList.setSelection(activity.messageList.getCount() - 1);
		}
	}
}
