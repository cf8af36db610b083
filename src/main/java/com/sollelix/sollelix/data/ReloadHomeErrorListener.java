package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the home reload; all its behavior comes from CallbackErrorListener.
 */
class ReloadHomeErrorListener extends CallbackErrorListener {

    ReloadHomeErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
