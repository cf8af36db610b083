/*
 * Base for callbacks that receive one FeedItem; subclasses supply onResult, and errors default to
 * ApiRequests.showNetworkError.
 */
package com.sollelix.sollelix.data;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sollelix.sollelix.model.FeedItem;

public abstract class ResponseHandler implements ApiCallback {

    public abstract void onResult(FeedItem item);

    public void onError(VolleyError error, Context applicationContext) {
        ApiRequests.showNetworkError(error, applicationContext);
    }
}
