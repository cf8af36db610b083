package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the batch call; all its behavior comes from CallbackErrorListener.
 */
class SendBatchErrorListener extends CallbackErrorListener {

    SendBatchErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
