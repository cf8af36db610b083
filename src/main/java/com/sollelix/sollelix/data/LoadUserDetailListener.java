package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class LoadUserDetailListener extends ObjectListener {

    LoadUserDetailListener(final UserDetailCallback cb) {
        // The user is null when the answer's user field is absent or null.
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}
