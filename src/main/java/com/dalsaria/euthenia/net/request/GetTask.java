/*
 * Builds a GET request by appending the request's submit parameters to the URL query string; no
 * body is written, because HttpTask writes one only for POST.
 */
package com.dalsaria.euthenia.net.request;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;

import java.util.Map;
import java.util.TreeMap;

public class GetTask<R extends Response> extends HttpTask<R> {

    public GetTask(@NonNull Request<R> request) {
        super(request);
    }

    @Override
    protected @NonNull String buildUrl(@NonNull String url) throws Throwable {
        String target = url;
        TreeMap<String, String> submitParams = getRequest().getSubmitParameters();
        if (null != submitParams && !submitParams.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : submitParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            target = builder.build().toString();
        }
        return target;
    }

    @Override
    protected void appendBody(@NonNull StringBuilder builder) throws Throwable {

    }
}
