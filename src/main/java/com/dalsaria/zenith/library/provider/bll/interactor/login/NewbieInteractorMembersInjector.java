/*
 * Dagger members injector for NewbieInteractorImpl. It holds one provider for the preferences and
 * one for the HTTP request builder. On injectMembers it takes a value from each provider and
 * writes it into the instance's package-private fields. The two static methods each set a single
 * field from a given provider.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.wangjie.dal.request.core.builder.HttpRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewbieInteractorMembersInjector implements MembersInjector<NewbieInteractorImpl> {
    private final Provider<SharedPrefs> prefsProvider;
    private final Provider<HttpRequestBuilder> requestProvider;

    public NewbieInteractorMembersInjector(Provider<SharedPrefs> prefsProvider, Provider<HttpRequestBuilder> requestProvider) {
        // These null checks run only when JVM assertions are enabled.
        assert(prefsProvider != null);
        this.prefsProvider = prefsProvider;
        assert(requestProvider != null);
        this.requestProvider = requestProvider;
    }

    public static MembersInjector<NewbieInteractorImpl> create(Provider<SharedPrefs> p, Provider<HttpRequestBuilder> request) {
        return new NewbieInteractorMembersInjector(p, request);
    }

    @Override
    public void injectMembers(NewbieInteractorImpl instance) {
        // A null target is rejected before either provider is asked for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.prefs = this.prefsProvider.get();
            instance.requestClient = this.requestProvider.get();
        }
    }

    /**
     * No null check here, so a null instance throws NullPointerException when the field is
     * assigned.
     */
    public static void injectPrefs(NewbieInteractorImpl instance, Provider<SharedPrefs> p) {
        instance.prefs = p.get();
    }

    public static void injectRequest(NewbieInteractorImpl instance, Provider<HttpRequestBuilder> request) {
        instance.requestClient = request.get();
    }
}
