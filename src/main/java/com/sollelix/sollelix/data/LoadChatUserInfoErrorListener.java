package com.sollelix.sollelix.data;

import android.content.Context;

class LoadChatUserInfoErrorListener extends CallbackErrorListener {

    LoadChatUserInfoErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
