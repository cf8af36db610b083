// Stand-in for the outside HTTP library's request to a base URL that can be changed (package
// net.http), which cannot be had: written from its callers.
package net.http;

public abstract class UrlRequest extends Request {
    protected String baseUrl;

    public UrlRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public abstract void setBaseUrl(String url);
}
