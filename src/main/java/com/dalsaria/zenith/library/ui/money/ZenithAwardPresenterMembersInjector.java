/*
 * Fills the two interactor fields of ZenithAwardPresenter from their providers. The factory calls
 * injectMembers right after constructing the presenter, so both fields are set before requestLogin
 * or bindAccount can use them. The static helpers set one field at a time and, unlike
 * injectMembers, do not check the instance for null.
 */
package com.dalsaria.zenith.library.ui.money;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithAwardPresenterMembersInjector implements MembersInjector<ZenithAwardPresenter> {

    private final Provider<LoginInteractor> accountInteractorProvider;
    private final Provider<UserInteractor> userInteractorProvider;

    public ZenithAwardPresenterMembersInjector(Provider<LoginInteractor> accountInteractorProvider, Provider<UserInteractor> userInteractorProvider) {
        assert accountInteractorProvider != null;
        this.accountInteractorProvider = accountInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<ZenithAwardPresenter> create(Provider<LoginInteractor> accountInteractorProvider, Provider<UserInteractor> userInteractorProvider) {
        return new ZenithAwardPresenterMembersInjector(accountInteractorProvider, userInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithAwardPresenter instance) {
        // A null presenter raises NullPointerException with an explicit message before any field
        // is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh value from each provider, so whether interactors are shared is
        // up to the providers.
        instance.accountInteractor = accountInteractorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
    }

    public static void injectAccountInteractor(ZenithAwardPresenter instance,
                                               Provider<LoginInteractor> accountInteractorProvider) {
        instance.accountInteractor = accountInteractorProvider.get();
    }

    public static void injectUserInteractor(ZenithAwardPresenter instance,
                                            Provider<UserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
