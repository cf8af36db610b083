package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed VIP list request's error to the callback's onError.
 */
class LoadVipListErrorListener extends CallbackErrorListener {

    LoadVipListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
