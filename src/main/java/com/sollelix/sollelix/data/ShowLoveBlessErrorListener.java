package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Error side of the love blessing call; all its behavior comes from CallbackErrorListener.
 */
class ShowLoveBlessErrorListener extends CallbackErrorListener {

    ShowLoveBlessErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
