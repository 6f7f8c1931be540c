/*
 * STAND-IN: a small local HTTP server standing in for the outside hosts the app calls and that can't be had here
 * (the Zenith game service service.example with its barrage and statistics hosts, the ad server, the update server,
 * the push report and tag services). It is no part of the app; the README's start and the tests run it.
 *
 * The app's hosts stay as written: start() points the JVM at this server as its HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>), which OkHttp and HttpURLConnection honour, and the server answers the proxy-form requests
 * (absolute URI in the request line) by the URI's host and path. All state comes from the JSON data the caller passes.
 *
 * API:
 *   int  StubServer.start(String dataFileOrJson)  starts on 127.0.0.1 (a free port), loads the data (a file path, or the
 *                                                 JSON text itself when it starts with '{'), installs the handlers of
 *                                                 installHandlers(), sets the proxy properties; returns the port.
 *   void StubServer.stop()                        stops it, clears the proxy properties and the registrations.
 *   void StubServer.register(host, path, handler) adds or replaces a handler. host: exact host name, or "*" for any;
 *                                                 path: exact path (a trailing '/' is ignored), or a prefix ending in '*'.
 *                                                 Exact paths win over prefixes, the longest prefix wins, a host over "*".
 *   JsonObject StubServer.data()                  the loaded data; handlers read it and may change it (state).
 *   File StubServer.dataDir()                     the data file's folder (for files to serve), or the working folder.
 *   List<Request> StubServer.requests()           the requests answered since start (for tests).
 * A handler implements StubServer.Handler: Response handle(Request r) throws Exception. Request gives method, host, path,
 * query, params (query and a url-encoded form or JSON object body merged, values as sent; a handler may decode them in
 * place, so that requests() shows them decoded), header(name), body. Response.of(status, type, bytes),
 * Response.text(s), Response.json(s), Response.notFound().
 * Each area adds its own handler class in this package and one install line in installHandlers() below.
 */
package com.dalsaria.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static HttpServer server;
    private static JsonObject data = new JsonObject();
    private static File dataDir = new File(".");
    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private StubServer() {
    }

    /** One line per area: each installs its handlers with register(...). */
    private static void installHandlers() {
        ZenithHandlers.install();
        AdHandlers.install();
        PushHandlers.install();
    }

    public static synchronized int start(String dataFileOrJson) throws IOException {
        stop();
        String json = "{}";
        dataDir = new File(".");
        if (dataFileOrJson != null && dataFileOrJson.trim().startsWith("{")) {
            json = dataFileOrJson;
        } else if (dataFileOrJson != null) {
            File file = new File(dataFileOrJson);
            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            dataDir = file.getAbsoluteFile().getParentFile();
        }
        data = JsonParser.parseString(json).getAsJsonObject();
        installHandlers();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        handlers.clear();
        requests.clear();
    }

    public static void register(String host, String path, Handler handler) {
        handlers.put(host + " " + trim(path), handler);
    }

    public static JsonObject data() {
        return data;
    }

    public static File dataDir() {
        return dataDir;
    }

    public static List<Request> requests() {
        return requests;
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    static Handler find(String host, String path) {
        for (String h : new String[]{host, "*"}) {
            Handler exact = handlers.get(h + " " + trim(path));
            if (exact != null)
                return exact;
        }
        for (String h : new String[]{host, "*"}) {
            Handler best = null;
            int bestLength = -1;
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                String key = e.getKey();
                if (!key.endsWith("*") || !key.startsWith(h + " "))
                    continue;
                String prefix = key.substring(h.length() + 1, key.length() - 1);
                if (path.startsWith(prefix) && prefix.length() > bestLength) {
                    best = e.getValue();
                    bestLength = prefix.length();
                }
            }
            if (best != null)
                return best;
        }
        return null;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Handler handler = find(request.host, request.path);
            try {
                response = handler == null ? Response.notFound() : handler.handle(request);
            } finally {
                requests.add(request); // once handled, so that requests() shows what the handler decoded
            }
        } catch (Throwable t) {
            t.printStackTrace();
            response = Response.of(500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            URI uri = exchange.getRequestURI();
            String h = uri.getHost();
            if (h == null) {
                h = exchange.getRequestHeaders().getFirst("Host");
                if (h != null && h.contains(":"))
                    h = h.substring(0, h.indexOf(':'));
            }
            method = exchange.getRequestMethod();
            host = h;
            path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            query = uri.getRawQuery();
            body = readAll(exchange.getRequestBody());
            parse(query);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else if (text.contains("=")) {
                parse(text);
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty())
                return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        private Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response of(int status, String contentType, byte[] body) {
            return new Response(status, contentType, body);
        }

        public static Response text(String text) {
            return of(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(String json) {
            return of(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response notFound() {
            return of(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
