package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed user detail request's error to the callback's onError.
 */
class LoadUserDetailErrorListener extends CallbackErrorListener {

    LoadUserDetailErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
