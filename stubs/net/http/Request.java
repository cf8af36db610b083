// Stand-in for the outside HTTP library's request (package net.http), which cannot be had:
// written from its callers in com.telnenor.mobile.csdk.umupdate.request.
package net.http;

import org.json.JSONObject;

public abstract class Request {
    /**
     * POST, so that a request's JSON body, if it has one, is sent.
     */
    public static final String DEFAULT_METHOD = "POST";

    public abstract String getMethod();

    /**
     * The body to send, or null to send none.
     */
    public abstract JSONObject getJsonBody();

    public abstract String getUrl();
}
