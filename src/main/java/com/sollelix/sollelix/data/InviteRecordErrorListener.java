package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed invite record request's error to the callback's onError.
 */
class InviteRecordErrorListener extends CallbackErrorListener {

    InviteRecordErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
