package com.dalsaria.zenith.library.ui.splash;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the presenter field of the splash activity from the provider.
 */
public final class SplashActivityMembersInjector implements MembersInjector<ZenithSplashActivity> {
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithSplashActivity> create(Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithSplashActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
