package com.sollelix.sollelix.data;

import android.content.Context;

class HeartMoveErrorListener extends CallbackErrorListener {

    HeartMoveErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
