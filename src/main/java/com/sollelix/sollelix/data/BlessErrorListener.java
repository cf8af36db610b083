package com.sollelix.sollelix.data;

import android.content.Context;

class BlessErrorListener extends CallbackErrorListener {

    BlessErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
