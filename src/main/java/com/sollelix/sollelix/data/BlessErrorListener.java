package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed bless request's error to the callback's onError.
 */
class BlessErrorListener extends CallbackErrorListener {

    BlessErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
