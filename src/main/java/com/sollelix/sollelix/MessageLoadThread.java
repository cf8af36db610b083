package com.sollelix.sollelix;

import com.sollelix.sollelix.operation.RichMessageStore;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Reads the stored messages of the four sections, then asks the server for the current profiles
 * of their senders.
 */
class MessageLoadThread extends Thread {

	final MessageFragment fragment;

	MessageLoadThread(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Sections 0 to 3 are read off the UI thread. A section whose stored JSON fails to parse
		// gets an empty list, so all four keys are always present.
		for (int section = 0; section < 4; section++) {
			try {
				fragment.groupedMessages.put(section, RichMessageStore.getRichMessages(SolleLixApplication.getAppContext(), section));
			} catch (JSONException e) {
				fragment.groupedMessages.put(section, new ArrayList());
			}
		}
		// The detail requests start on the UI thread, and only after all four sections are stored.
		fragment.activity.runOnUiThread(() -> {
			for (int section = 0; section < 4; section++) {
				fragment.requestGroupDetails(section);
			}
		});
	}
}
