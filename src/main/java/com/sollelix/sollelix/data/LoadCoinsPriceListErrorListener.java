package com.sollelix.sollelix.data;

import android.content.Context;

class LoadCoinsPriceListErrorListener extends CallbackErrorListener {

    LoadCoinsPriceListErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
