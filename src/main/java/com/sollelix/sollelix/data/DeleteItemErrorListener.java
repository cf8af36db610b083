package com.sollelix.sollelix.data;

import android.content.Context;

class DeleteItemErrorListener extends CallbackErrorListener {

    DeleteItemErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
