package com.sollelix.sollelix.data;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.sollelix.sollelix.operation.SessionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose answer is a JSON array; sends the token and session id headers as
 * JsonRequest does.
 */
public class ArrayRequest extends JsonArrayRequest {

    private Map<String, String> headers = new HashMap<>(2);

    public ArrayRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // The null String body means the request sends no body.
        super(method, url, (String) null, listener, errorListener);
    }

    public void setToken(String token) {
        // put replaces, so calling a setter again still leaves one header of that name.
        headers.put("Authorization", "Basic " + token);
    }

    public void setSessionId(String sessionId) {
        headers.put("Cookie", SessionHelper.COOKIE_NAME + "=" + sessionId);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only headers set through the two setters are sent.
        return headers;
    }
}
