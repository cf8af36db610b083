package com.sollelix.sollelix.data;

/**
 * Callback of the user detail call.
 */
public abstract class UserDetailCallback extends BaseUserModifyCallback {
}
