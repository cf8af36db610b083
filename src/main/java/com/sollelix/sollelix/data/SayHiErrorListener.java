package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the say-hi call; all its behavior comes from CallbackErrorListener.
 */
class SayHiErrorListener extends CallbackErrorListener {

    SayHiErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
