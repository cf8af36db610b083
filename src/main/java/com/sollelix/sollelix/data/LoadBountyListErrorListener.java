package com.sollelix.sollelix.data;

import android.content.Context;

/**
 * Hands a failed bounty list request's error to the callback's onError.
 */
class LoadBountyListErrorListener extends CallbackErrorListener {

    LoadBountyListErrorListener(ApiCallback cb, Context context) {
        super(cb, context);
    }
}
