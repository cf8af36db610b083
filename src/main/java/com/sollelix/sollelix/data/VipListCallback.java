package com.sollelix.sollelix.data;

/**
 * Callback of the VIP product list (VipPlan).
 */
public abstract class VipListCallback extends BaseListCallback {
}
