/*
 * Sets the two injected fields of a QrLoginPresenter, sessionCache and loginInteractor, from their
 * own providers. injectMembers fills both at once, and the two static helpers each fill one field
 * from a provider the caller passes in. The presenter needs both fields before start,
 * retryLoadQrCode or any login call, since those use them at once.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrLoginPresenterMembersInjector implements MembersInjector<QrLoginPresenter> {
    private final Provider<PreferenceInteractor> sessionCacheProvider;
    private final Provider<UserInteractor> loginInteractorProvider;

    public QrLoginPresenterMembersInjector(Provider<PreferenceInteractor> sessionCacheProvider, Provider<UserInteractor> loginInteractorProvider) {
        assert sessionCacheProvider != null;
        this.sessionCacheProvider = sessionCacheProvider;
        assert loginInteractorProvider != null;
        this.loginInteractorProvider = loginInteractorProvider;
    }

    public static MembersInjector<QrLoginPresenter> create(Provider<PreferenceInteractor> sessionCacheProvider, Provider<UserInteractor> loginInteractorProvider) {
        return new QrLoginPresenterMembersInjector(sessionCacheProvider, loginInteractorProvider);
    }

    @Override
    public void injectMembers(QrLoginPresenter instance) {
        // A null instance is rejected at once with a message, before either provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection; whether repeated injections share the same
        // instances is up to the provider.
        instance.sessionCache = sessionCacheProvider.get();
        instance.loginInteractor = loginInteractorProvider.get();
    }

    /**
     * There is no null check here, so a null instance fails with NullPointerException on the
     * assignment.
     */
    public static void injectSessionCache(QrLoginPresenter instance, Provider<PreferenceInteractor> sessionCacheProvider) {
        instance.sessionCache = sessionCacheProvider.get();
    }

    /**
     * Like injectSessionCache, this sets one field only and leaves the other as it is.
     */
    public static void injectLoginInteractor(QrLoginPresenter instance, Provider<UserInteractor> loginInteractorProvider) {
        instance.loginInteractor = loginInteractorProvider.get();
    }
}
