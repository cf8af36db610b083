package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed VIP info request's error to the callback's onError.
 */
class LoadVipInfoErrorListener extends CallbackErrorListener {

    LoadVipInfoErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
