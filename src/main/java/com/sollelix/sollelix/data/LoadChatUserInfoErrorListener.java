package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed chat user info request's error to onError.
 */
class LoadChatUserInfoErrorListener extends CallbackErrorListener {

    LoadChatUserInfoErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
