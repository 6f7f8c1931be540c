/*
 * Supplies the HTTP request builder in the user scope, returning the concrete builder behind the
 * core interface type.
 */
package com.dalsaria.zenith.library.provider.bll.di.request;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.wangjie.dal.request.core.http.HttpRequestBuilder;

@Module
public class RequestModule {
    @Provides
    @UserScope
    public HttpRequestBuilder provideRequest() {
        // Fully qualified because the imported HttpRequestBuilder is the core type with the same
        // simple name.
        return new com.wangjie.dal.request.http.builder.HttpRequestBuilder();
    }
}
