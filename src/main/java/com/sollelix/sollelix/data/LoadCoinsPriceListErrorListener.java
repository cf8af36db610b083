package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed coin price list request's error to onError.
 */
class LoadCoinsPriceListErrorListener extends CallbackErrorListener {

    LoadCoinsPriceListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
