package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class SendMessageListener extends ObjectListener {

    SendMessageListener(ApiRequests outer, final ResultCallback cb) {
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
