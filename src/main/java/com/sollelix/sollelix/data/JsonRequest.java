/*
 * Volley request that sends no JSON body, carries its own header map and parses the response bytes
 * into a JSONObject. The cookie, token, session and user-agent setters fill that map, and Volley
 * reads it through getHeaders when it performs the request, so they must be called before the
 * request is sent.
 */
package com.sollelix.sollelix.data;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sollelix.sollelix.operation.SessionHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends JsonObjectRequest {

    private Map headers;
    private Map params;

    public JsonRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, (JSONObject) null, listener, errorListener);
        // Each setter writes a single key, so calling the same setter twice keeps only the last
        // value.
        headers = new HashMap<>(1);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        if (response == null) {
            return null;
        }
        try {
            // Uses the charset named in the response headers; a bad charset or a body that is not
            // a JSON object ends as a ParseError, not a thrown exception.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    public void setCookie(String cookie) {
        headers.put("Cookie", cookie);
    }

    public void setToken(String token) {
        headers.put("Authorization", "Basic " + token);
    }

    /**
     * Goes through setCookie, so it replaces any Cookie value set earlier.
     */
    public void setSessionId(String sessionId) {
        setCookie(SessionHelper.COOKIE_NAME + "=" + sessionId);
    }

    public void setUserAgent(String agent) {
        headers.put("User-Agent", agent);
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

}
