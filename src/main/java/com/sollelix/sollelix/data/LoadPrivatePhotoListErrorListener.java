package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed private photo list request's error to onError.
 */
class LoadPrivatePhotoListErrorListener extends CallbackErrorListener {

    LoadPrivatePhotoListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
