package com.sollelix.sollelix.data;

import android.content.Context;

class LoadGiftHistoryErrorListener extends CallbackErrorListener {

    LoadGiftHistoryErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
