package com.sollelix.sollelix.data;

import android.content.Context;

class LoadMessageListErrorListener extends CallbackErrorListener {

    LoadMessageListErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
