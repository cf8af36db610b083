package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the love record call; all its behavior comes from CallbackErrorListener.
 */
class ShowBodyLoveRecordErrorListener extends CallbackErrorListener {

    ShowBodyLoveRecordErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
