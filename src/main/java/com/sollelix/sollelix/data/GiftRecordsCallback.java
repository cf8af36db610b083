package com.sollelix.sollelix.data;

/**
 * Callback of the gift record, history and item lists (GiftRecord).
 */
public abstract class GiftRecordsCallback extends BaseListCallback {
}
