package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the send message call; all its behavior comes from CallbackErrorListener.
 */
class SendMessageErrorListener extends CallbackErrorListener {

    SendMessageErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
