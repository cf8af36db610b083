package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the send-to-all batch; all its behavior comes from CallbackErrorListener.
 */
class SendBatchAllErrorListener extends CallbackErrorListener {

    SendBatchAllErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
