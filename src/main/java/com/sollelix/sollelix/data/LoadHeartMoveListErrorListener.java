package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed heart move list request's error to onError.
 */
class LoadHeartMoveListErrorListener extends CallbackErrorListener {

    LoadHeartMoveListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
