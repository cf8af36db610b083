package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class ModifyPasswordListener extends ObjectListener {

    ModifyPasswordListener(final BaseUserModifyCallback cb) {
        // The user is null when the answer's user field is absent or null.
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}
