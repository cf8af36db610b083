package com.sollelix.sollelix.data;

/**
 * Callback of the heart move list (LikeCard).
 */
public abstract class HeartMoveListCallback extends BaseListCallback {
}
