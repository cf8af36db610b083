package com.sollelix.sollelix;

import com.sollelix.sollelix.data.MessageListCallback;

import java.util.List;

/**
 * New messages the message service fetched.
 */
class MessageFetchCallback extends MessageListCallback {

	final MessageService service;

	MessageFetchCallback(MessageService service) {
		this.service = service;
	}

	@Override
	public void onListLoaded(List list) {
		// The service is passed as the Context that the stores and requests use.
		MessageService.storeMessages(service, list);
	}
}
