package com.dalsaria.euthenia.net.request;

import com.dalsaria.euthenia.core.framework.net.http.response.Response;

/**
 * Runs on every parsed response; a throw turns it into an error.
 */
public interface ResponseInterceptor {
    void intercept(Request<?> request, Response response) throws Throwable;
}
