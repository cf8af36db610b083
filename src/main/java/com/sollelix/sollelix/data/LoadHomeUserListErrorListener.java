package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed home user list request's error to onError.
 */
class LoadHomeUserListErrorListener extends CallbackErrorListener {

    LoadHomeUserListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
