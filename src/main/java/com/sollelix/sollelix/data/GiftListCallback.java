package com.sollelix.sollelix.data;

/**
 * Callback of the gift list (CoinItem).
 */
public abstract class GiftListCallback extends BaseListCallback {
}
