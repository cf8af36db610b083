package com.sollelix.sollelix.data;

/**
 * Callback of the home body show lists (FeedItem).
 */
public abstract class HomeCallback extends BaseListCallback {
}
