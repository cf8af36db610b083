package com.sollelix.sollelix;

import com.sollelix.sollelix.data.ListCallback;

import java.util.List;

/**
 * The current profiles of a section's senders: stored as that section's users, then the section
 * and the headers are redrawn.
 */
class TabLoadCallback extends ListCallback {

	final MessageFragment fragment;
	private final int section;

	TabLoadCallback(MessageFragment fragment, int section) {
		this.fragment = fragment;
		this.section = section;
	}

	@Override
	public void onListLoaded(List list) {
		// The users are saved first, so the section redraw and header rebuild that follow can use
		// them.
		MessageService.saveChatUsers(SolleLixApplication.getAppContext(), list, section);
		fragment.refreshSection(section);
		fragment.rebuildHeaders(0);
	}
}
