package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class ClaimListener extends ObjectListener {

    ClaimListener(ApiRequests outer, final ResultCallback cb) {
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
