package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the other upload call; all its behavior comes from CallbackErrorListener.
 */
class UploadFileAltErrorListener extends CallbackErrorListener {

    UploadFileAltErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
