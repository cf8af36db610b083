package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the body love request; all its behavior comes from CallbackErrorListener.
 */
class RequestBodyLoveErrorListener extends CallbackErrorListener {

    RequestBodyLoveErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
