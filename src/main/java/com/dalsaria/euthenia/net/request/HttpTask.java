/*
 * Runs one HTTP exchange for a Request on a worker executor and hands the outcome to the request's
 * listener on its callback scheduler. run calls performRequest, which applies request
 * interceptors, asks the subclass for the URL, opens and configures the connection, lets the
 * subclass write a POST body, then turns the status into a parsed response or a
 * FreqLimitException. Subclasses choose URL and body through buildUrl and appendBody and may
 * replace interceptor or response handling. Failures reach onError after at most one retry per
 * task.
 */
package com.dalsaria.euthenia.net.request;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;
import com.dalsaria.euthenia.thread.executor.Executor2;
import com.dalsaria.euthenia.util.ErrorUtils;
import com.dalsaria.euthenia.util.IoUtils;
import com.dalsaria.euthenia.util.Log2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpTask<R extends Response> implements Runnable {
    private static final String TAG = HttpTask.class.getSimpleName();

    @NonNull
    protected Request<R> request;

    /**
     * Set on the first retry and never cleared, so one task instance retries at most once, even if
     * run is called again.
     */
    private boolean retried;

    @NonNull
    public Request<R> getRequest() {
        return request;
    }

    public HttpTask(@NonNull Request<R> request) {
        this.request = request;
    }

    /**
     * performRequest and the rest of run then happen on whatever thread that executor uses.
     */
    public void execute(Executor2 adScheduler) {
        adScheduler.execute(this);
    }

    @Override
    public void run() {
        try {
            // 执行 request
            deliverResponse(performRequest());
        } catch (Throwable throwable) {
            // Retry only when the request allows it, this task has not retried yet and ErrorUtils
            // accepts the error; the second attempt calls run again on the same thread, and if it
            // also fails the set flag sends its error straight to onError.
            if (request.isShouldRetry() && !retried && ErrorUtils.isRetryable(throwable)) {
                retried = true;
                run();
                return;
            }
            onError(throwable);
        }
    }

    @WorkerThread
    public R performRequest() throws Throwable {
        BufferedWriter writer = null;
        HttpURLConnection connection = null;
        try {
            // request interceptor
            applyInterceptors();

            // Interceptors ran first, so any change they made to the request's URL or parameters
            // is what buildUrl and the header loop see.
            String url = buildUrl(request.getUrl());
            connection = openConnection(url);
            // openConnection yields null for any scheme other than http or https, for example ftp.
            if (null == connection) {
                throw new FreqLimitException(
                        "OpenConnection failed(URLConnection is null, protocol must be `http` or `https`)."
                );
            }

            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setDoInput(true);

            String method = request.getMethod();
            // Only a POST writes a body, and HttpURLConnection allows that only with doOutput set.
            connection.setDoOutput(Request.POST.equals(method));
            // HttpURLConnection expects upper-case names, so the stored "Get"/"Post" become
            // "GET"/"POST"; Locale.ENGLISH keeps this independent of the device locale.
            connection.setRequestMethod(method.toUpperCase(Locale.ENGLISH));

            TreeMap<String, String> headers = request.getHeaders();
            if (null != headers && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Headers have to be added before this point, since request properties cannot be set
            // once the connection is connected.
            connection.connect();

            // body
            switch (method) {
                // The switch compares case-sensitively, so only the exact constant "Post" writes a
                // body, matching setDoOutput above.
                case Request.POST: {
                    OutputStream output = connection.getOutputStream();
                    writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    appendBody(builder);
                    // An empty body writes nothing, but the request is still sent as POST.
                    if (builder.length() > 0) {
                        writer.write(builder.toString());
                        writer.flush();
                    }
                    break;
                }

                default:
                    break;
            }

            int responseCode = connection.getResponseCode();
            return handleResponse(connection, responseCode);
        } finally {
            // Runs on success and failure alike, after the response has been fully read.
            IoUtils.closeQuietly(writer);
            disconnect(connection);
        }
    }

    protected R handleResponse(HttpURLConnection connection, int responseCode) throws Throwable {
        // Only 200 counts as success here; 201 or 204, for example, throw with the error body and
        // the request text in the message.
        if (HttpURLConnection.HTTP_OK != responseCode) {
            throw new FreqLimitException(
                    "ResponseCode: " + responseCode
                            + ", errorStream: " + readStream(connection.getErrorStream()).toString()
                            + ", request: " + request,
                    null
            );
        } else {
            return readResponse(connection);
        }
    }

    protected R readResponse(HttpURLConnection connection) throws Throwable {
        StringBuilder builder = readStream(connection.getInputStream());

        // The body is parsed into the object the request already holds, so the listener receives
        // that same instance; response interceptors then run on it in registration order.
        R response = request.getResponse();
        response.parse(builder.toString(), response.getClass());

        // response interceptor
        for (ResponseInterceptor interceptor : RequestRegistry.getInstance().getResponseInterceptors()) {
            interceptor.intercept(request, response);
        }
        return response;
    }

    /**
     * Interceptors run in registration order; an exception from one stops the request and goes to
     * run's retry and error handling.
     */
    protected void applyInterceptors() throws Throwable {
        // request interceptor
        for (RequestInterceptor interceptor : RequestRegistry.getInstance().getRequestInterceptors()) {
            interceptor.intercept(request);
        }
    }

    protected abstract @NonNull String buildUrl(@NonNull String url) throws Throwable;

    protected abstract void appendBody(@NonNull StringBuilder builder) throws Throwable;

    /**
     * Lines are joined without separators, so a body "a\nb" reads as "ab"; a null stream yields an
     * empty builder.
     */
    protected @NonNull StringBuilder readStream(InputStream input) throws IOException {
        StringBuilder result = new StringBuilder();
        if (null != input) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(input, Charset.forName("UTF-8")));
                String line;
                while (null != (line = reader.readLine())) {
                    result.append(line);
                }
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }
        return result;
    }

    @WorkerThread
    public void onError(final Throwable throwable) {
        // Without a listener the error is dropped.
        final ResponseListener<R> listener = (ResponseListener<R>) this.request.getListener();
        if (null != listener) {
            request.getCallbackScheduler().execute(new Runnable() {
                public void run() {
                    // A FreqLimitException supplies its own code and message; any other throwable
                    // is reported with code -1 and a fixed message.
                    if (throwable instanceof FreqLimitException) {
                        try {
                            listener.onError(
                                    ((FreqLimitException) throwable).getCode(),
                                    throwable.getMessage(),
                                    throwable);
                        } catch (Throwable t) {
                            // Listener exceptions are logged here so they never escape into the
                            // callback scheduler.
                            Log2.error(TAG, t);
                        }
                    } else {
                        try {
                            listener.onError(-1, "有些不对劲", throwable);
                        } catch (Throwable t) {
                            Log2.error(TAG, t);
                        }
                    }
                }
            });
        }
    }

    private void deliverResponse(final R response) {
        // The response is delivered on the callback scheduler; nothing happens if no listener is
        // set.
        final ResponseListener<R> listener = (ResponseListener<R>) this.request.getListener();
        if (null != listener) {
            request.getCallbackScheduler().execute(new Runnable() {
                public void run() {
                    try {
                        listener.onSuccess(response);
                    } catch (Throwable t) {
                        Log2.error(TAG, t);
                    }
                }
            });
        }
    }

    private HttpURLConnection openConnection(String url) throws Throwable {
        HttpURLConnection connection = null;
        URL target = new URL(url);
        String pro = target.getProtocol();
        if ("http".equalsIgnoreCase(pro)) {
            connection = (HttpURLConnection) target.openConnection();
        } else if ("https".equalsIgnoreCase(pro)) {
            HttpsURLConnection _httpsConnection = (HttpsURLConnection) target.openConnection();
            connection = _httpsConnection;
        }
        return connection;
    }

    private void disconnect(@Nullable HttpURLConnection connection) {
        if (null != connection) {
            connection.disconnect();
        }
    }
}
