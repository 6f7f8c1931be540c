/*
 * Sets the request field of a StatisticsInteractor to an HTTP request builder taken from a Dagger
 * Provider, either through injectMembers or through the static injectField.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInjector implements MembersInjector<StatisticsInteractor> {
    private final Provider<com.wangjie.dal.request.http.builder.HttpRequestBuilder> provider;

    public UserInjector(Provider<com.wangjie.dal.request.http.builder.HttpRequestBuilder> provider) {
        // A Java assert only runs when JVM assertions are enabled, so otherwise a null provider is
        // accepted here.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<StatisticsInteractor> create(Provider<com.wangjie.dal.request.http.builder.HttpRequestBuilder> provider) {
        return new UserInjector(provider);
    }

    @Override
    public void injectMembers(StatisticsInteractor instance) {
        // provider.get() runs on every injection, so each instance receives whatever the provider
        // returns at that moment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Sets only request on StatisticsInteractor.
            instance.request = provider.get();
        }
    }

    /**
     * Skips the null check in injectMembers and reads from the provider passed in rather than the
     * stored one.
     */
    public static void injectField(StatisticsInteractor instance, Provider<com.wangjie.dal.request.http.builder.HttpRequestBuilder> httpRequestBuilderProvider) {
        instance.request = httpRequestBuilderProvider.get();
    }
}
