package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class BlessListener extends ObjectListener {

    BlessListener(ApiRequests outer, final ResultCallback cb) {
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
