package com.sollelix.sollelix.data;

/**
 * Callback of the heart move list (ImageTag2 like cards).
 */
public abstract class HeartMoveListCallback extends BaseListCallback {
}
