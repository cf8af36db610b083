// Stand-in for the outside HTTP library's callback (package net.http), which cannot be had.
package net.http;

public interface RequestListener {
    /**
     * Called with the response object, or null when the request failed.
     */
    void onResponse(Object response);
}
