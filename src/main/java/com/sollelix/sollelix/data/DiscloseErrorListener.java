package com.sollelix.sollelix.data;

import android.content.Context;

class DiscloseErrorListener extends CallbackErrorListener {

    DiscloseErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
