package com.sollelix.sollelix.data;

/**
 * Callback of the batch item list (UserInfo).
 */
public abstract class BatchItemsCallback extends BaseListCallback {
}
