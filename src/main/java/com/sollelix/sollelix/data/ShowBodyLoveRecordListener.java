package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class ShowBodyLoveRecordListener extends ObjectListener {

    ShowBodyLoveRecordListener(final ResultCallback cb) {
        // Only result and message are read; other fields of the answer are ignored.
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
