package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed home request's error to the callback's onError.
 */
class LoadHomeErrorListener extends CallbackErrorListener {

    LoadHomeErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
