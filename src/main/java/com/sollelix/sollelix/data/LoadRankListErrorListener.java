package com.sollelix.sollelix.data;

import android.content.Context;

class LoadRankListErrorListener extends CallbackErrorListener {

    LoadRankListErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
