package com.sollelix.sollelix.data;

import android.content.Context;

class ShowBodyDetailErrorListener extends CallbackErrorListener {

    ShowBodyDetailErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
