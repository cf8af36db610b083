package com.sollelix.sollelix.data;

import com.sollelix.sollelix.model.PayPayload;

/** Answer: {"result", "message", "payload", "payloadKey"}. */
class PayListener extends ObjectListener {

    PayListener(final PayCallback cb) {
        // A PayPayload is built from the whole answer, and only when the result is true.
        super(jo -> cb.onOrderCreated(result(jo), message(jo), result(jo) ? new PayPayload(jo) : null));
    }
}
