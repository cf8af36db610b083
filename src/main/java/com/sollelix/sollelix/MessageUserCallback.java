package com.sollelix.sollelix;

import android.content.Context;

import com.sollelix.sollelix.data.ListCallback;

import java.util.List;

/**
 * The profiles of the senders of newly fetched messages: stored, then the screens are told.
 */
class MessageUserCallback extends ListCallback {

	private final Context context;
	private final int section;

	MessageUserCallback(Context context, int section) {
		this.context = context;
		this.section = section;
	}

	@Override
	public void onListLoaded(List list) {
		// Saved before the broadcast, so receivers reload stored data that already has these
		// users.
		MessageService.saveChatUsers(context, list, section);
		MessageService.broadcastNewMessages(context);
	}
}
