package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed message records request's error to the callback's onError.
 */
class LoadMessageRecordsErrorListener extends CallbackErrorListener {

    LoadMessageRecordsErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
