/*
 * Builds a POST request that keeps the URL as given and sends the submit parameters as a
 * form-encoded body, which HttpTask writes as UTF-8 after connecting.
 */
package com.dalsaria.euthenia.net.request;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;

import java.util.Map;
import java.util.TreeMap;

public class PostTask<R extends Response> extends HttpTask<R> {

    public PostTask(@NonNull Request<R> request) {
        super(request);
    }

    @Override
    protected @NonNull String buildUrl(@NonNull String url) throws Throwable {
        return url;
    }

    @Override
    protected void appendBody(@NonNull StringBuilder builder) throws Throwable {
        TreeMap<String, String> submitParams = getRequest().getSubmitParameters();
        // With no parameters nothing is appended and HttpTask writes no body; {b=2, a=1} yields
        // "a=1&b=2" in sorted key order.
        if (null != submitParams && !submitParams.isEmpty()) {
            Uri.Builder uriBuilder = new Uri.Builder();
            for (Map.Entry<String, String> entry : submitParams.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.append(uriBuilder.build().getEncodedQuery());
        }
    }
}
