package com.sollelix.sollelix.data;

import android.content.Context;

class LogoutErrorListener extends CallbackErrorListener {

    LogoutErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
