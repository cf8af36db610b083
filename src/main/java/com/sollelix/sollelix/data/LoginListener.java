package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo, "token", "sessionId"}; keeps the token and session id. */
class LoginListener extends ObjectListener {

    LoginListener(final LoginCallback cb) {
        super(jo -> {
            // Runs before the callback and regardless of the result flag.
            keepSession(jo);
            cb.onUserModified(result(jo), message(jo), user(jo));
        });
    }
}
