package com.sollelix.sollelix.data;

/**
 * Callback of the bounty list (Bounty).
 */
public abstract class BountyListCallback extends BaseListCallback {
}
