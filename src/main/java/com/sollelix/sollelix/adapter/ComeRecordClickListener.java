package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.model.ChatMessage;

/**
 * Plays a voice message the chat partner sent.
 */
class ComeRecordClickListener extends ChatRecordClickListener {

	/**
	 * Adds nothing; playback and the dialog come from ChatRecordClickListener.
	 */
	ComeRecordClickListener(ChatAdapter adapter, ChatMessage message) {
		super(adapter, message);
	}
}
