package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the set profile call; all its behavior comes from CallbackErrorListener.
 */
class SetProfileErrorListener extends CallbackErrorListener {

    SetProfileErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
