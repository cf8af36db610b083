package com.sollelix.sollelix.data;

import android.content.Context;

class ReloadHomeErrorListener extends CallbackErrorListener {

    ReloadHomeErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
