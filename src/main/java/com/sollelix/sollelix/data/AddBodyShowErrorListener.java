package com.sollelix.sollelix.data;

import android.content.Context;

class AddBodyShowErrorListener extends CallbackErrorListener {

    /**
     * Adds nothing to CallbackErrorListener.
     */
    AddBodyShowErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
