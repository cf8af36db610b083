package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed body comment request's error to the callback's onError.
 */
class LoadBodyCommentErrorListener extends CallbackErrorListener {

    LoadBodyCommentErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
