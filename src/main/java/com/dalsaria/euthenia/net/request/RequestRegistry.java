/*
 * Process-wide registry mapping method strings to task factories and holding the request and
 * response interceptor lists that HttpTask consults on every call. The instance is created lazily
 * on the first getInstance through the holder class, whose initialization the JVM runs once.
 */
package com.dalsaria.euthenia.net.request;

import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.util.Converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RequestRegistry {

    private HashMap<String, Converter<Request<?>, HttpTask<?>>> factories = new HashMap<>();
    private List<RequestInterceptor> requestInterceptors = new ArrayList<>();
    private List<ResponseInterceptor> responseInterceptors = new ArrayList<>();

    /**
     * The singleton
     */
    private static class SingletonHolder {
        private static RequestRegistry instance = new RequestRegistry();
    }

    /**
     * Only "Get" and "Post" are registered, and nothing in this class adds other methods.
     */
    private RequestRegistry() {
        factories.put(Request.GET, new Converter<Request<?>, HttpTask<?>>() {
            @Override
            public HttpTask<?> convert(Request<?> request) {
                return new GetTask(request);
            }
        });

        factories.put(Request.POST, new Converter<Request<?>, HttpTask<?>>() {
            @Override
            public HttpTask<?> convert(Request<?> request) {
                return new PostTask(request);
            }
        });
    }

    public static RequestRegistry getInstance() {
        return SingletonHolder.instance;
    }

    @NonNull
    public Converter<Request<?>, HttpTask<?>> getFactory(String method) throws Throwable {
        Converter<Request<?>, HttpTask<?>> factory = factories.get(method);
        // An unregistered method, including a different case such as "GET", throws with an empty
        // message.
        if (null == factory) {
            throw new FreqLimitException("");
        } else {
            return factory;
        }
    }

    public RequestRegistry addRequestInterceptor(RequestInterceptor interceptor) {
        // Duplicates by equals are skipped, so registering the same interceptor twice still runs
        // it once per request.
        if (!requestInterceptors.contains(interceptor)) {
            requestInterceptors.add(interceptor);
        }
        return this;
    }

    public RequestRegistry addResponseInterceptor(ResponseInterceptor interceptor) {
        if (!responseInterceptors.contains(interceptor)) {
            responseInterceptors.add(interceptor);
        }
        return this;
    }

    /**
     * Returns the live list, so a caller's changes affect every later request.
     */
    public List<RequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<ResponseInterceptor> getResponseInterceptors() {
        return responseInterceptors;
    }
}
