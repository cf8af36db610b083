package com.sollelix.sollelix.data;

/**
 * Callback of the gift list (CoinPriceItem).
 */
public abstract class GiftListCallback extends BaseListCallback {
}
