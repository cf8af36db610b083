package com.sollelix.sollelix.widget;

/**
 * Result of sending a chat file: success, the file's URL or the error, and the message type.
 */
public interface ChatCallback {
	/**
	 * content holds the file's URL on success and the error otherwise.
	 */
	void onSendResult(boolean success, String content, int messageType);
}
