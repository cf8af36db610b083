package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed message list request's error to the callback's onError.
 */
class LoadMessageListErrorListener extends CallbackErrorListener {

    LoadMessageListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
