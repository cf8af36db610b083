package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed token login request's error to the callback's onError.
 */
class LoginWithTokenErrorListener extends CallbackErrorListener {

    LoginWithTokenErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
