package com.sollelix.sollelix.data;

import android.content.Context;

import com.android.volley.VolleyError;

/**
 * What every ApiRequests callback has: the error of a failed request.
 */
public interface ApiCallback {

    /**
     * By default errors go to ApiRequests.showNetworkError; override to change that.
     */
    default void onError(VolleyError error, Context context) {
        // Both arguments go straight through unchanged.
        ApiRequests.showNetworkError(error, context);
    }
}
