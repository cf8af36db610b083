package com.sollelix.sollelix.data;

/** Answer: {"result", "message", "user": UserInfo}. */
class PayListener extends ObjectListener {

    PayListener(ApiRequests outer, final PayCallback cb) {
        super(jo -> cb.onUserModified(result(jo), message(jo), user(jo)));
    }
}
