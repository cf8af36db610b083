package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the body detail call; all its behavior comes from CallbackErrorListener.
 */
class ShowBodyDetailErrorListener extends CallbackErrorListener {

    ShowBodyDetailErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
