package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed gift items request's error to the callback's onError.
 */
class LoadGiftItemsErrorListener extends CallbackErrorListener {

    LoadGiftItemsErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
