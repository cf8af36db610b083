package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo, "token", "sessionId"}; keeps the token and session id. */
class LoginWithTokenListener extends ObjectListener {

    LoginWithTokenListener(final LoginTokenCallback cb) {
        super(jo -> {
            // Saves any new token and session id first, whatever the result flag says.
            keepSession(jo);
            cb.onUserModified(result(jo), message(jo), user(jo));
        });
    }
}
