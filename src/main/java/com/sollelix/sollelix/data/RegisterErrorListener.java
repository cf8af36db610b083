package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the registration call; all its behavior comes from CallbackErrorListener.
 */
class RegisterErrorListener extends CallbackErrorListener {

    RegisterErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
