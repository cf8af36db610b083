package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed payment order request's error to the callback's onError.
 */
class PayErrorListener extends CallbackErrorListener {

    PayErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
