package com.sollelix.sollelix.data;

/**
 * Callback of the VIP product list (Like).
 */
public abstract class VipListCallback extends BaseListCallback {
}
