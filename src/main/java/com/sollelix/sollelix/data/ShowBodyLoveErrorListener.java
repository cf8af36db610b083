package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the body love call; all its behavior comes from CallbackErrorListener.
 */
class ShowBodyLoveErrorListener extends CallbackErrorListener {

    ShowBodyLoveErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
