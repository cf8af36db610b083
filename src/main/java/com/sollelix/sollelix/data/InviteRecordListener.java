package com.sollelix.sollelix.data;

/** Answer: {"result", "message"}. */
class InviteRecordListener extends ObjectListener {

    InviteRecordListener(final ResultCallback cb) {
        // Result false covers both a refusal and a missing result field.
        super(jo -> cb.onResult(result(jo), message(jo)));
    }
}
