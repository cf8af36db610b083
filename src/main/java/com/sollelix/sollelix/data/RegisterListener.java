package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo, "token", "sessionId"}; keeps the token and session id. */
class RegisterListener extends ObjectListener {

    RegisterListener(final RegisterCallback cb) {
        super(jo -> {
            // The session is kept first, so it is already in place when the callback runs.
            keepSession(jo);
            cb.onUserModified(result(jo), message(jo), user(jo));
        });
    }
}
