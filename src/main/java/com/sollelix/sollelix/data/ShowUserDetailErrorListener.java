package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the user detail call; all its behavior comes from CallbackErrorListener.
 */
class ShowUserDetailErrorListener extends CallbackErrorListener {

    ShowUserDetailErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
