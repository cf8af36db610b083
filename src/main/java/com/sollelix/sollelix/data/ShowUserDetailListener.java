package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class ShowUserDetailListener extends ObjectListener {

    ShowUserDetailListener(final UserDetailCallback cb) {
        // Unlike RegisterListener, this keeps no session from the answer.
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}
