package com.sollelix.sollelix.data;

/**
 * Callback of the message lists (ChatMessage).
 */
public abstract class MessageListCallback extends BaseListCallback {
}
