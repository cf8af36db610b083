package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the body comment call; all its behavior comes from CallbackErrorListener.
 */
class ShowBodyCommentErrorListener extends CallbackErrorListener {

    ShowBodyCommentErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
