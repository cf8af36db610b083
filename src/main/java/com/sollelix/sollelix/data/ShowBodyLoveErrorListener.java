package com.sollelix.sollelix.data;

import android.content.Context;

class ShowBodyLoveErrorListener extends CallbackErrorListener {

    ShowBodyLoveErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
