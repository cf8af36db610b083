package com.sollelix.sollelix.data;

/**
 * Callback of the home user and rank lists (UserInfo).
 */
public abstract class HomeUserListCallback extends BaseListCallback {
}
