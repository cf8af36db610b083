package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed claim request's error to the callback's onError.
 */
class ClaimErrorListener extends CallbackErrorListener {

    ClaimErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
