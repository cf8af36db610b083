package com.sollelix.sollelix.data;

/**
 * Callback of the private photo list (PhotoItem).
 */
public abstract class PrivatePhotoListCallback extends BaseListCallback {
}
