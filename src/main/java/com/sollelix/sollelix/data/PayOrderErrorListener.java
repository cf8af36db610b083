package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed pay order request's error to the callback's onError.
 */
class PayOrderErrorListener extends CallbackErrorListener {

    PayOrderErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
