package com.sollelix.sollelix.data;

import android.content.Context;

class LoadGiftListErrorListener extends CallbackErrorListener {

    LoadGiftListErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
