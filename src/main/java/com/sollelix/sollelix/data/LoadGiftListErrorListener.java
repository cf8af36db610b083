package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed gift list request's error to the callback's onError.
 */
class LoadGiftListErrorListener extends CallbackErrorListener {

    LoadGiftListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
