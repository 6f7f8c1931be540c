/*
 * Wraps a RequestModule and hands out the HTTP request builder it produces, calling the module
 * again on each get().
 */
package com.dalsaria.zenith.library.provider.bll.di.request;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.wangjie.dal.request.core.http.HttpRequestBuilder;

public final class RequestProvideFactory implements Factory {
    private final RequestModule module;

    public RequestProvideFactory(RequestModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A fresh builder comes from provideRequest per call; a null result throws
     * NullPointerException with the message below.
     */
    public HttpRequestBuilder get() {
        return Preconditions.checkNotNull(
            module.provideRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpRequestBuilder> create(RequestModule module) {
        return new RequestProvideFactory(module);
    }
}
