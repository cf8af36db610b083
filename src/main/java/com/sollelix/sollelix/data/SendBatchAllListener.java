package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class SendBatchAllListener extends ObjectListener {

    SendBatchAllListener(final ResultCallback cb) {
        // Only result and message are read; other fields of the answer are ignored.
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
