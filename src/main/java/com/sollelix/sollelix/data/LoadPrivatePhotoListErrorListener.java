package com.sollelix.sollelix.data;

import android.content.Context;

class LoadPrivatePhotoListErrorListener extends CallbackErrorListener {

    LoadPrivatePhotoListErrorListener(ApiRequests outer, ApiCallback cb, Context context) {
        super(cb, context);
    }
}
