package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed login request's error to the callback's onError.
 */
class LoginErrorListener extends CallbackErrorListener {

    LoginErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
