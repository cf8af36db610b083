package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed logout request's error to the callback's onError.
 */
class LogoutErrorListener extends CallbackErrorListener {

    LogoutErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
