package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed password change request's error to onError.
 */
class ModifyPasswordErrorListener extends CallbackErrorListener {

    ModifyPasswordErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
