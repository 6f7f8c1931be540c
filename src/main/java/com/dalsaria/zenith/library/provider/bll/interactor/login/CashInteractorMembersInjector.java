/*
 * Dagger members injector for CashInteractor. It holds a provider of HttpRequestBuilder and writes
 * a value from it into the instance's request field, either through injectMembers or through the
 * static injectRequest.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CashInteractorMembersInjector implements MembersInjector<CashInteractor> {

    private final Provider<HttpRequestBuilder> requestProvider;

    public CashInteractorMembersInjector(Provider<HttpRequestBuilder> requestProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider shows up at
        // the first injection.
        assert requestProvider != null;
        this.requestProvider = requestProvider;
    }

    public static MembersInjector<CashInteractor> create(Provider<HttpRequestBuilder> requestProvider) {
        return new CashInteractorMembersInjector(requestProvider);
    }

    @Override
    public void injectMembers(CashInteractor instance) {
        // A null instance fails at once with a NullPointerException. The static injectRequest has
        // no such check and fails on the field write instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Provider.get is called once per injection, so whether instances share a builder
            // depends on how the provider is bound.
            instance.request = requestProvider.get();
        }
    }

    public static void injectRequest(CashInteractor instance, Provider<HttpRequestBuilder> requestProvider) {
        instance.request = requestProvider.get();
    }
}
