/*
 * Fills the accountInteractor field of a LoginOutPresenter with a UserInteractor from the stored
 * provider. The static helper does the same with a provider the caller passes in.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOutPresenterMembersInjector implements MembersInjector<LoginOutPresenter> {
    private final Provider<UserInteractor> interactorProvider;

    public LoginOutPresenterMembersInjector(Provider<UserInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<LoginOutPresenter> create(Provider<UserInteractor> interactorProvider) {
        return new LoginOutPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(LoginOutPresenter instance) {
        // A null instance is rejected at once with a message, not by a bare NullPointerException
        // on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // provider.get() is called on each injection; whether it returns the same UserInteractor
        // every time is up to the provider.
        instance.accountInteractor = interactorProvider.get();
    }

    /**
     * Injects the given provider's value into the {@code accountInteractor} field of {@code instance}.
     */
    public static void injectInteractor(LoginOutPresenter instance, Provider<UserInteractor> interactorProvider) {
        // There is no null check here, so a null instance fails with NullPointerException on this
        // assignment.
        instance.accountInteractor = interactorProvider.get();
    }
}
