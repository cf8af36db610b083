package com.sollelix.sollelix.data;

/**
 * Callback of the love show blessing list (BlessingItem).
 */
public abstract class LoveBlessCallback extends BaseListCallback {
}
