/*
 * STAND-IN: the ad SDK's server (host ad.example, see core/infra/net/http/ApiUrls) for StubServer, and the
 * impression urls of the ads (host monitor.example). It decodes the SDK's "key" parameter (AES of the
 * parameters' JSON, keyed by the MD5 of the app secret in data "ad.secret") into the request's params, so
 * requests() shows the fields the SDK sent. The licence check always refuses (status 1). Device, error and
 * transmit reports are answered as received; transmit answers carry the placements in data "ad.contents";
 * /media/<name> serves the file <name> of the data folder.
 */
package com.dalsaria.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class AdHandlers {

    private AdHandlers() {
    }

    static void install() {
        StubServer.register("ad.example", "/v1/auth", r -> {
            decode(r);
            return StubServer.Response.json("{\"code\":0,\"message\":\"denied\",\"status\":1,\"date\":"
                    + System.currentTimeMillis() + "}");
        });
        StubServer.register("ad.example", "/v1/device", AdHandlers::ok);
        StubServer.register("ad.example", "/v1/error", AdHandlers::ok);
        StubServer.register("ad.example", "/v1/transmit/*", r -> {
            decode(r);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("message", "ok");
            answer.addProperty("suspicious", false);
            JsonObject ad = StubServer.data().getAsJsonObject("ad");
            answer.add("contents", ad != null && ad.has("contents") ? ad.get("contents") : new JsonArray());
            return StubServer.Response.json(answer.toString());
        });
        StubServer.register("ad.example", "/media/*", r -> {
            File file = new File(StubServer.dataDir(), r.path.substring("/media/".length()));
            return file.isFile() ? StubServer.Response.of(200, "application/octet-stream", Files.readAllBytes(file.toPath()))
                    : StubServer.Response.notFound();
        });
        StubServer.register("monitor.example", "/*", r -> StubServer.Response.text("ok"));
    }

    private static StubServer.Response ok(StubServer.Request r) throws Exception {
        decode(r);
        return StubServer.Response.json("{\"code\":0,\"message\":\"ok\"}");
    }

    /** Replaces the encrypted "key" parameter by the parameters it holds. */
    private static void decode(StubServer.Request r) throws Exception {
        JsonObject ad = StubServer.data().getAsJsonObject("ad");
        String blob = r.param("key");
        if (ad == null || !ad.has("secret") || blob == null) {
            return;
        }
        byte[] key = MessageDigest.getInstance("MD5").digest(ad.get("secret").getAsString().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        String json = new String(cipher.doFinal(Base64.getDecoder().decode(blob)), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            r.params.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
