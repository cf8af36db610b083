package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the batch items call; all its behavior comes from CallbackErrorListener.
 */
class SendBatchItemsErrorListener extends CallbackErrorListener {

    SendBatchItemsErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
