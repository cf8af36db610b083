package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed delete record request's error to the callback's onError.
 */
class DeleteItemRecordErrorListener extends CallbackErrorListener {

    DeleteItemRecordErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
