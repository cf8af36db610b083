package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed heart move request's error to the callback's onError.
 */
class HeartMoveErrorListener extends CallbackErrorListener {

    HeartMoveErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
