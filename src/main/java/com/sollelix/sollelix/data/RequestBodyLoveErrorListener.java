package com.sollelix.sollelix.data;

import android.content.Context;

class RequestBodyLoveErrorListener extends CallbackErrorListener {

    RequestBodyLoveErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
