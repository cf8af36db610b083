package com.sollelix.sollelix.data;

/**
 * Callback of the batch user list (UserInfo).
 */
public abstract class BatchCallback extends BaseListCallback {
}
