/*
 * Sets WaitingPresenter's interactor field from a provider. Because the field is package-private,
 * this class in the same package can write it directly.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitingPresenterMembersInjector implements MembersInjector<WaitingPresenter> {
    private final Provider<UserInteractor> interactorProvider;

    public WaitingPresenterMembersInjector(Provider<UserInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WaitingPresenter> create(Provider<UserInteractor> interactorProvider) {
        return new WaitingPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WaitingPresenter instance) {
        // A null target fails here with an explicit message rather than at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = this.interactorProvider.get();
        }
    }

    /**
     * Static form of the same assignment, without the null check.
     */
    public static void injectInteractor(WaitingPresenter instance, Provider<UserInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
