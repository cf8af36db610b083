package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the file upload; all its behavior comes from CallbackErrorListener.
 */
class UploadFileErrorListener extends CallbackErrorListener {

    UploadFileErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
