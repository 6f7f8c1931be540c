/*
 * Dagger members injector for ExplainInteractor. It writes a value from its HttpRequestBuilder
 * provider into the request field, either via injectMembers or via the static injectRequest.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExplainMembersInjector implements MembersInjector<ExplainInteractor> {

    private final Provider<HttpRequestBuilder> requestProvider;

    public ExplainMembersInjector(Provider<HttpRequestBuilder> requestProvider) {
        assert requestProvider != null;
        this.requestProvider = requestProvider;
    }

    public static MembersInjector<ExplainInteractor> create(Provider<HttpRequestBuilder> requestProvider) {
        return new ExplainMembersInjector(requestProvider);
    }

    @Override
    public void injectMembers(ExplainInteractor instance) {
        // A null instance fails at once with a NullPointerException. The static injectRequest
        // skips this check and fails on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Overwrites whatever the constructor's own injection stored, since
            // ExplainInteractorProvider runs this after new.
            instance.request = requestProvider.get();
        }
    }

    public static void injectRequest(ExplainInteractor instance, Provider<HttpRequestBuilder> requestProvider) {
        instance.request = requestProvider.get();
    }
}
