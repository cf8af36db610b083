package com.sollelix.sollelix.data;

import android.content.Context;

class PayOrderErrorListener extends CallbackErrorListener {

    PayOrderErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
