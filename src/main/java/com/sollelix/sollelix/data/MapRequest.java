package com.sollelix.sollelix.data;

import com.android.volley.Response;

/**
 * The request of the account calls (login, token login, register): a JSON object request whose
 * answer carries the user, token and session id.
 */
public class MapRequest extends JsonRequest {

    /**
     * Passes method, URL and both listeners to JsonRequest unchanged; the method comes from the
     * caller.
     */
    public MapRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
