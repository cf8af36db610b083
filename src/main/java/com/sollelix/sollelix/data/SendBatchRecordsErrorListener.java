package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the batch records call; all its behavior comes from CallbackErrorListener.
 */
class SendBatchRecordsErrorListener extends CallbackErrorListener {

    SendBatchRecordsErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
