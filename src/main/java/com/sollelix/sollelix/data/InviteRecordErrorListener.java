package com.sollelix.sollelix.data;

import android.content.Context;

class InviteRecordErrorListener extends CallbackErrorListener {

    InviteRecordErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
