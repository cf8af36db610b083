package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class SetProfileListener extends ObjectListener {

    SetProfileListener(final BaseUserModifyCallback cb) {
        // Unlike RegisterListener, this keeps no session from the answer.
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}
