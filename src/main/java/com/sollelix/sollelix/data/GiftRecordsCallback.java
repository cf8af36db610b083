package com.sollelix.sollelix.data;

/**
 * Callback of the gift record, history and item lists (Gift).
 */
public abstract class GiftRecordsCallback extends BaseListCallback {
}
