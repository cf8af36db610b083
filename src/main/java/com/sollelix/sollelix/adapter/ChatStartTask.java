package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.model.ChatMessage;

/**
 * Loads the pictures of the conversation's image messages into the image cache ahead of the
 * rows.
 */
class ChatStartTask implements Runnable {

	final ChatAdapter adapter;

	ChatStartTask(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// getCount is read each pass. loadImageSync blocks, so the pictures load one after
		// another.
		for (int i = 0; i < adapter.getCount(); i++) {
			ChatMessage message = (ChatMessage) adapter.getItem(i);
			if (message.getType() == 2 && message.getContent() != null && !message.getContent().isEmpty()) {
				adapter.imageLoader.loadImageSync(message.getContent());
			}
		}
	}
}
