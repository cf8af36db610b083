package com.sollelix.sollelix.data;

/**
 * Callback of the gift record, history and item lists (Advert).
 */
public abstract class GiftRecordsCallback extends BaseListCallback {
}
