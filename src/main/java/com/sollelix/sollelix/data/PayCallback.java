package com.sollelix.sollelix.data;

/**
 * Callback of the payment call.
 */
public abstract class PayCallback extends BaseUserModifyCallback {
}
