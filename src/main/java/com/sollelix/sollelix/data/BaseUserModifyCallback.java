package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.UserInfo;

/**
 * Callback of the calls answered with a success flag, a message and the user as it now stands
 * (null when the answer has none).
 */
public abstract class BaseUserModifyCallback implements ApiCallback {

    /**
     * user may be null; check it even when isSuccess is true.
     */
    public abstract void onUserModified(boolean isSuccess, String message, UserInfo user);
}
