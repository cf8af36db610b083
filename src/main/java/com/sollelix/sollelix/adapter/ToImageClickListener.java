package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.model.ChatMessage;

/**
 * An image message opens the picture full screen.
 */
class ToImageClickListener extends ComeImageClickListener {

	/**
	 * Adds no behaviour; clicks are handled entirely by ComeImageClickListener.
	 */
	ToImageClickListener(ChatAdapter adapter, ChatMessage message) {
		super(adapter, message);
	}
}
