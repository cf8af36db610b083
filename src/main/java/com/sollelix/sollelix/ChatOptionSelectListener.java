package com.sollelix.sollelix;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * The picked request of the option dialog is sent as a text message.
 */
class ChatOptionSelectListener implements RegionSelectCallback {

	final ChatActivity activity;

	ChatOptionSelectListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		// Each pick is sent at once, without a confirmation step.
		activity.sendTextMessage(0, text);
	}

	@Override
	public void onRegionSelected(Province province) {
	}
}
