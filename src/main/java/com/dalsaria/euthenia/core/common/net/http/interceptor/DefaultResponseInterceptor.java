package com.dalsaria.euthenia.core.common.net.http.interceptor;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.framework.net.http.response.Response;
import com.dalsaria.euthenia.net.request.Request;
import com.dalsaria.euthenia.net.request.ResponseInterceptor;

/**
 * A response whose code is set and not 0 is the server's error: it fails the request with that code.
 */
public class DefaultResponseInterceptor implements ResponseInterceptor {

    @Override
    public void intercept(Request<?> request, Response response) throws Throwable {
        Integer code = response.getCode();
        if (code != null && code != 0) {
            throw new FreqLimitException(code, response.getMessage());
        }
    }
}
