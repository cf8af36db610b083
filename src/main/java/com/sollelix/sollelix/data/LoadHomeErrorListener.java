package com.sollelix.sollelix.data;

import android.content.Context;

class LoadHomeErrorListener extends CallbackErrorListener {

    LoadHomeErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
