package com.sollelix.sollelix.data;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Base of the error listeners: hands a failed request's error to the callback's onError.
 */
class CallbackErrorListener implements Response.ErrorListener {

    private final ApiCallback callback;
    /**
     * Held for the listener's lifetime and passed unchanged to every onError call.
     */
    private final Context context;

    CallbackErrorListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure goes straight to the one onError.
        callback.onError(error, context);
    }
}
