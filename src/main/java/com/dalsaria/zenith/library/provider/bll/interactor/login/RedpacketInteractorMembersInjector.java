/*
 * Dagger members injector for RedpacketInteractor. It takes one HTTP request builder from its
 * provider and writes it into the package-private httpRequest field.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.wangjie.dal.request.core.builder.HttpRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedpacketInteractorMembersInjector implements MembersInjector<RedpacketInteractor> {
    private final Provider<HttpRequestBuilder> requestProvider;

    public RedpacketInteractorMembersInjector(Provider<HttpRequestBuilder> requestProvider) {
        // This null check runs only when JVM assertions are enabled.
        assert (requestProvider != null);
        this.requestProvider = requestProvider;
    }

    public static MembersInjector<RedpacketInteractor> create(Provider<HttpRequestBuilder> request) {
        return new RedpacketInteractorMembersInjector(request);
    }


    @Override
    public void injectMembers(RedpacketInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.httpRequest = this.requestProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this does not check for a null instance, so a null instance throws
     * NullPointerException at the assignment.
     */
    public static void injectRequest(RedpacketInteractor instance, Provider<HttpRequestBuilder> request) {
        instance.httpRequest = request.get();
    }
}
