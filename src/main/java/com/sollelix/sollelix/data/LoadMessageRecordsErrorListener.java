package com.sollelix.sollelix.data;

import android.content.Context;

class LoadMessageRecordsErrorListener extends CallbackErrorListener {

    LoadMessageRecordsErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
