package com.sollelix.sollelix.data;

import android.content.Context;

class DeleteItemRecordErrorListener extends CallbackErrorListener {

    DeleteItemRecordErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
