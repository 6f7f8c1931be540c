// Stand-in for the wangjie dal-request library's request builder (not served by any registry). It
// really sends HTTP through OkHttp 3: the registered request interceptors (b_2) run in order, the
// parameters go in the query (GET) or a form body (POST), the body interceptors rewrite the bytes,
// Gson parses them into the requested type, and the object interceptors see the result, all inside a
// typed RxJava 2 Observable. Network failures are retried retryTimes times, retryDelay seconds apart.
// The callers name it by three classes: http.builder and core.builder HttpRequestBuilder extend this
// one, so one instance (an http.builder one, as the app's DI makes it) is all of them.
// Its members: create/url starts a request (the builder it is called on is only a factory), post,
// get/prepare, addParameter, c(flag, value) sets a flag for the interceptors, retryTimes, retryDelay,
// setTimeout, toObservable/observable/execute.
package com.wangjie.dal.request.core.http;

import com.wangjie.dal.request.a.c.a_2;

import com.wangjie.dal.request.b_2;
import com.wangjie.dal.request.gson.GsonHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String url;
    private boolean post = true;
    private final TreeMap<String, String> parameters = new TreeMap<>();
    private final Map<String, Boolean> flags = new HashMap<>();
    private long retryTimes;
    private int retryDelay;
    private long timeoutSeconds = 10;

    public HttpRequestBuilder create(String url) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url = url;
        return builder;
    }

    public HttpRequestBuilder url(String url) {
        return create(url);
    }

    public HttpRequestBuilder get() {
        post = false;
        return this;
    }

    public HttpRequestBuilder prepare() {
        return get();
    }

    public HttpRequestBuilder post() {
        post = true;
        return this;
    }

    /** A null value is not sent. */
    public HttpRequestBuilder addParameter(String key, Object value) {
        if (value != null) {
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    /** A flag the interceptors read (a_2.a(flag, default)); it is not sent. */
    public HttpRequestBuilder c(String flag, boolean value) {
        flags.put(flag, value);
        return this;
    }

    public HttpRequestBuilder retryTimes(long times) {
        this.retryTimes = times;
        return this;
    }

    public HttpRequestBuilder retryDelay(int seconds) {
        this.retryDelay = seconds;
        return this;
    }

    public HttpRequestBuilder setTimeout(long seconds) {
        this.timeoutSeconds = seconds;
        return this;
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return Observable.fromCallable(() -> {
            try {
                return execute2(type);
            } catch (Exception | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        });
    }

    public <T> Observable<T> observable(Class<T> type) {
        return toObservable(type);
    }

    public <T> Observable<T> execute(Class<T> type) {
        return toObservable(type);
    }

    private <T> T execute2(Class<T> type) throws Throwable {
        b_2 config = b_2.a();
        a_2 request = new a_2(url, new TreeMap<>(parameters), flags);
        for (com.wangjie.dal.request.a.b.b interceptor : config.requestInterceptors) {
            interceptor.a(request);
        }
        byte[] body = send(request);
        for (com.wangjie.dal.request.a.b.a_2 interceptor : config.bodyInterceptors) {
            body = interceptor.a(request, body);
        }
        T result = GsonHelper.getGson().fromJson(new String(body, Charset.forName("UTF-8")), type);
        for (com.wangjie.dal.request.a.b.c interceptor : config.objectInterceptors) {
            interceptor.a(request, result);
        }
        return result;
    }

    private byte[] send(a_2 request) throws IOException, InterruptedException {
        Request.Builder builder = new Request.Builder();
        Map<String, String> params = request.g() == null ? new TreeMap<>() : request.g();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(request.a()).post(form.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(request.a()).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(httpUrl.build()).get();
        }
        for (Map.Entry<String, String> e : request.headers().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        for (long attempt = 0; ; attempt++) {
            try (Response response = client.newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.a());
                }
                byte[] bytes = response.body().bytes();
                // the Accept-Encoding header set by an interceptor turns off OkHttp's own gunzip
                return "gzip".equalsIgnoreCase(response.header("Content-Encoding")) ? gunzip(bytes) : bytes;
            } catch (IOException e) {
                if (attempt >= retryTimes) {
                    throw e;
                }
                Thread.sleep(retryDelay * 1000L);
            }
        }
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
