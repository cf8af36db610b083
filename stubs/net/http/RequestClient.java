// Stand-in for the outside HTTP library's client (package net.http), which cannot be had: sends a
// Request over HttpURLConnection and builds the response object from the JSON the server answers.
package net.http;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RequestClient {
    private static final int TIMEOUT = 10000;

    private Map<String, String> headers = new HashMap<String, String>();

    /**
     * A client that sends the given headers with each request.
     */
    public RequestClient withConfig(Map<String, String> headers) {
        RequestClient client = new RequestClient();
        client.headers.putAll(headers);
        return client;
    }

    /**
     * Sends the request and builds a responseType from the answer through its (JSONObject)
     * constructor; null when the request fails, the status is not 200 or the answer is not JSON.
     */
    public Object execute(Request request, Class<?> responseType) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            JSONObject body = request.getJsonBody();
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(text.toString("UTF-8"));
            return responseType.getConstructor(JSONObject.class).newInstance(json);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
