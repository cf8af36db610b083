package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed gift history request's error to the callback's onError.
 */
class LoadGiftHistoryErrorListener extends CallbackErrorListener {

    LoadGiftHistoryErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
