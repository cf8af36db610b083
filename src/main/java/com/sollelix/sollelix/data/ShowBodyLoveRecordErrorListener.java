package com.sollelix.sollelix.data;

import android.content.Context;

class ShowBodyLoveRecordErrorListener extends CallbackErrorListener {

    ShowBodyLoveRecordErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
