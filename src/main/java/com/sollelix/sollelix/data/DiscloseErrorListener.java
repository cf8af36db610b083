package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed disclose request's error to the callback's onError.
 */
class DiscloseErrorListener extends CallbackErrorListener {

    DiscloseErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
