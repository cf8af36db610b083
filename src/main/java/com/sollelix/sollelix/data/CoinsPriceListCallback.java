package com.sollelix.sollelix.data;

/**
 * Callback of the coin price list (CoinItem).
 */
public abstract class CoinsPriceListCallback extends BaseListCallback {
}
