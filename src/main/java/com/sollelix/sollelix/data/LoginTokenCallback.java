package com.sollelix.sollelix.data;

/**
 * Callback of the login with the stored token call.
 */
public abstract class LoginTokenCallback extends BaseUserModifyCallback {
}
