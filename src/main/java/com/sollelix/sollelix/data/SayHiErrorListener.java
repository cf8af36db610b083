package com.sollelix.sollelix.data;

import android.content.Context;

class SayHiErrorListener extends CallbackErrorListener {

    SayHiErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
