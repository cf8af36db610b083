package com.sollelix.sollelix.data;

/**
 * Callback of the love show list (LoveShowItem).
 */
public abstract class LoveCallback extends BaseListCallback {
}
