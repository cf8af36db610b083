package com.sollelix.sollelix.data;

/**
 * Callback of the heart move list (UserInfo).
 */
public abstract class HeartMoveListCallback extends BaseListCallback {
}
