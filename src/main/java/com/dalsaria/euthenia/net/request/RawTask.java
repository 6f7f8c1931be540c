/*
 * Sends the request URL unchanged, with no interceptors and no body, and fills a RawResponse with
 * the status code and both raw streams instead of parsing the body. Request.createTask picks this
 * task whenever the response object is a RawResponse, whatever the method.
 */
package com.dalsaria.euthenia.net.request;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.framework.net.http.response.RawResponse;
import com.dalsaria.euthenia.core.framework.net.http.response.Response;

import java.net.HttpURLConnection;

public class RawTask extends HttpTask {

    public RawTask(@NonNull Request request) {
        super(request);
    }

    @Override
    protected @NonNull String buildUrl(@NonNull String url) throws Throwable {
        return url;
    }

    @Override
    protected void appendBody(@NonNull StringBuilder builder) throws Throwable {

    }

    /**
     * Because of this override and the one below, neither request nor response interceptors ever
     * see raw requests.
     */
    @Override
    protected void applyInterceptors() throws Throwable {
        // do nothing
    }

    @Override
    protected Response handleResponse(HttpURLConnection connection, int responseCode) throws Throwable {
        return parseRawResponse(connection, responseCode);
    }

    protected RawResponse parseRawResponse(HttpURLConnection connection, int responseCode) throws Throwable {
        RawResponse response = (RawResponse) request.getResponse();
        // Codes 1 to 399 count as success, so a 204 or an unfollowed 3xx is returned rather than
        // thrown; 0, -1 (no valid HTTP status) and 400 or above throw.
        if (0 >= responseCode || 400 <= responseCode) {
            throw new FreqLimitException(
                    "ResponseCode: " + responseCode
                            + ", errorStream: " + readStream(connection.getErrorStream()).toString()
                            + ", request: " + request,
                    null
            );
        } else {
            response.setResponseCode(responseCode);

            StringBuilder inputStreamRes = readStream(connection.getInputStream());
            StringBuilder errorStreamRes = readStream(connection.getErrorStream());

            response.setContent(inputStreamRes.toString());
            response.setErrorContent(errorStreamRes.toString());

            return response;
        }
    }
}
