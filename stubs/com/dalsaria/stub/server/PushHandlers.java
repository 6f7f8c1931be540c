/*
 * STAND-IN: the push, download and HttpManager hosts for StubServer (see its header), computed from StubServer.data()
 * and the request:
 *   update.example /api/update           data.update (the newest version) when the "token" is the MD5 of appkey, code and
 *                                        channel; else 403.
 *   report.example /api/tj_success.php   push stats: answers {"status":0}; the reports are in StubServer.requests().
 *   tag-service.example /v3/public/devtag {"tag": data.push.devtags[packname]}, or "default".
 *   download.example /<file>             the file of that name in StubServer.dataDir(); "Range: bytes=N-" gets a 206 with the
 *                                        bytes from N.
 *   api.example /<path>                  data.push.http[path].body once the url's "sign" checks out (the MD5 of the query
 *                                        before it for a GET, the form's md5 value for a POST; else 403); the first
 *                                        data.push.http[path].failures answers are 500s (the count goes down).
 */
package com.dalsaria.stub.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

final class PushHandlers {

    private PushHandlers() {
    }

    static void install() {
        StubServer.register("report.example", "/api/tj_success.php", r -> StubServer.Response.json("{\"status\":0}"));
        StubServer.register("tag-service.example", "/v3/public/devtag", r -> {
            JsonObject tags = push().has("devtags") ? push().getAsJsonObject("devtags") : new JsonObject();
            String tag = tags.has(r.param("packname")) ? tags.get(r.param("packname")).getAsString() : "default";
            return StubServer.Response.json("{\"tag\":\"" + tag + "\"}");
        });
        StubServer.register("update.example", "/api/update", r -> md5(r.param("appkey") + r.param("code") + r.param("channel")).equals(r.param("token"))
                ? StubServer.Response.json(StubServer.data().get("update").toString())
                : StubServer.Response.of(403, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8)));
        StubServer.register("download.example", "/*", PushHandlers::file);
        StubServer.register("api.example", "/*", PushHandlers::api);
    }

    private static JsonObject push() {
        return StubServer.data().has("push") ? StubServer.data().getAsJsonObject("push") : new JsonObject();
    }

    private static StubServer.Response file(StubServer.Request r) throws Exception {
        File file = new File(StubServer.dataDir(), r.path.substring(1));
        if (!file.isFile()) {
            return StubServer.Response.notFound();
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            return StubServer.Response.of(206, "application/vnd.android.package-archive", Arrays.copyOfRange(bytes, from, bytes.length));
        }
        return StubServer.Response.of(200, "application/vnd.android.package-archive", bytes);
    }

    private static StubServer.Response api(StubServer.Request r) throws Exception {
        JsonObject http = push().has("http") ? push().getAsJsonObject("http") : new JsonObject();
        if (!http.has(r.path)) {
            return StubServer.Response.notFound();
        }
        JsonObject answer = http.getAsJsonObject(r.path);
        int failures = answer.has("failures") ? answer.get("failures").getAsInt() : 0;
        if (failures > 0) {
            answer.addProperty("failures", failures - 1);
            return StubServer.Response.of(500, "text/plain", "failure".getBytes(StandardCharsets.UTF_8));
        }
        String query = r.query == null ? "" : r.query;
        int at = query.lastIndexOf("sign=");
        String sign = at < 0 ? null : java.net.URLDecoder.decode(query.substring(at + 5), "UTF-8");
        String expected = "GET".equals(r.method) ? md5(at <= 0 ? "" : query.substring(0, at - 1)) : r.param("md5");
        if (sign == null || !sign.equals(expected)) {
            return StubServer.Response.of(403, "text/plain", "bad sign".getBytes(StandardCharsets.UTF_8));
        }
        return StubServer.Response.json(answer.get("body").toString());
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
