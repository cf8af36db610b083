package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed body list request's error to the callback's onError.
 */
class LoadBodyListErrorListener extends CallbackErrorListener {

    LoadBodyListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
