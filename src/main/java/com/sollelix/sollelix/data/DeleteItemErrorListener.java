package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed delete item request's error to the callback's onError.
 */
class DeleteItemErrorListener extends CallbackErrorListener {

    DeleteItemErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
