package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed rank list request's error to the callback's onError.
 */
class LoadRankListErrorListener extends CallbackErrorListener {

    LoadRankListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
