package com.sollelix.sollelix.data;

/**
 * Callback of the login call.
 */
public abstract class LoginCallback extends BaseUserModifyCallback {
}
