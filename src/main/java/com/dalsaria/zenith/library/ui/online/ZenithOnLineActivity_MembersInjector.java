/*
 * Injects the activity's presenter field from a Provider. injectMembers rejects a null activity
 * with a NullPointerException and otherwise assigns a value taken from the provider.
 * injectPresenter makes the same assignment without the null check, and create wraps a provider in
 * a new injector.
 */
package com.dalsaria.zenith.library.ui.online;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineActivity_MembersInjector implements MembersInjector<ZenithOnLineActivity> {
    private final Provider<ZenithOnLinePresenter> provider;

    public ZenithOnLineActivity_MembersInjector(Provider<ZenithOnLinePresenter> provider) {
        // This check only runs when JVM assertions are enabled.
        assert(provider != null);
        this.provider = provider;
    }

    @Override
    public void injectMembers(ZenithOnLineActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }

    public static MembersInjector<ZenithOnLineActivity> create(Provider<ZenithOnLinePresenter> provider) {
        return new ZenithOnLineActivity_MembersInjector(provider);
    }

    public static void injectPresenter(ZenithOnLineActivity instance, Provider<ZenithOnLinePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
