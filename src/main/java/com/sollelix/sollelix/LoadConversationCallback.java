package com.sollelix.sollelix;

import com.sollelix.sollelix.data.MessageListCallback;

import java.util.List;

/**
 * New messages fetched by the chat screen: stored like the message service's, whose broadcast
 * then reloads the conversation.
 */
class LoadConversationCallback extends MessageListCallback {

	final ChatActivity activity;

	LoadConversationCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Nothing is added to the shown list here. These messages go through the same store as the
		// service's messages.
		MessageService.storeMessages(activity, list);
	}
}
