package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the love show call; all its behavior comes from CallbackErrorListener.
 */
class ShowLoveErrorListener extends CallbackErrorListener {

    ShowLoveErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
