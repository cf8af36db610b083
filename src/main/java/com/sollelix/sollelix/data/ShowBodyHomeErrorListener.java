package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the body home call; all its behavior comes from CallbackErrorListener.
 */
class ShowBodyHomeErrorListener extends CallbackErrorListener {

    ShowBodyHomeErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
