// Stand-in for the update server, which cannot be had: a small HTTP server on this machine (JDK
// com.sun.net.httpserver) for the update check in com.telnenor.mobile.csdk.umupdate. It knows one
// latest version and answers each check from the version_code it is given; it keeps the events
// it is sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateServer {
    private final HttpServer server;
    private final int latestVersionCode;
    private final String latestVersionName;
    /** The query parameters of each event received, oldest first. */
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Port 0 picks a free port; ServerUrls expects 8093 unless its setting says otherwise. */
    public UpdateServer(int port, int latestVersionCode, String latestVersionName) throws IOException {
        this.latestVersionCode = latestVersionCode;
        this.latestVersionName = latestVersionName;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/check_app_update", this::checkUpdate);
        server.createContext("/api/event", this::event);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void checkUpdate(HttpExchange exchange) throws IOException {
        String code = query(exchange).get("version_code");
        if (code == null || !code.matches("\\d+")) {
            answer(exchange, 400, "{}");
        } else if (Integer.parseInt(code) < latestVersionCode) {
            answer(exchange, 200, "{\"data\":{\"update\":\"Yes\",\"version_code\":" + latestVersionCode
                    + ",\"version\":\"" + latestVersionName + "\"}}");
        } else {
            answer(exchange, 200, "{\"update\":\"No\"}");
        }
    }

    private void event(HttpExchange exchange) throws IOException {
        events.add(query(exchange));
        answer(exchange, 200, "{}");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
