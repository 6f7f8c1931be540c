package com.dalsaria.euthenia.net.request;

/**
 * Runs on every request before it is sent.
 */
public interface RequestInterceptor {
    void intercept(Request<?> request) throws Throwable;
}
