package com.sollelix.sollelix.data;

/**
 * Callback of the coin price list (CoinPriceItem).
 */
public abstract class CoinsPriceListCallback extends BaseListCallback {
}
