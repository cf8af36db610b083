package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed gift records request's error to the callback's onError.
 */
class LoadGiftRecordsErrorListener extends CallbackErrorListener {

    LoadGiftRecordsErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
