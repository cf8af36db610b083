package com.sollelix.sollelix.data;

/**
 * Callback of the registration call.
 */
public abstract class RegisterCallback extends BaseUserModifyCallback {
}
