package com.sollelix.sollelix.data;

import android.content.Context;

class LoadVipListErrorListener extends CallbackErrorListener {

    LoadVipListErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
