package com.dalsaria.euthenia.core.infra.net.http.request;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;
import com.dalsaria.euthenia.net.request.Request;
import com.dalsaria.euthenia.thread.executor.Executor2;

/**
 * Starts the SDK's requests.
 */
public class RequestClient {

    public <R extends Response> Request<R> newRequest(String url, R response) {
        return Request.newRequest(url, response);
    }

    public <R extends Response> Request<R> newRequest(String url, R response, Executor2 scheduler) {
        return Request.newRequest(url, response, scheduler);
    }
}
