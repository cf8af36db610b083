package com.sollelix.sollelix.data;

/**
 * Callback of the chat user info list (ChatUser).
 */
public abstract class ListCallback extends BaseListCallback {
}
