package com.sollelix.sollelix.data;

import android.content.Context;

class LoadGiftRecordsErrorListener extends CallbackErrorListener {

    LoadGiftRecordsErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
