package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class SendBatchRecordsListener extends ObjectListener {

    SendBatchRecordsListener(ApiRequests outer, final ResultCallback cb) {
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
