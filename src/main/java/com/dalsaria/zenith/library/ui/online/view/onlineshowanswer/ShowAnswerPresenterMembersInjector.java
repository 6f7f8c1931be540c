/*
 * Dagger members injector for ShowAnswerPresenterImpl. It assigns the interactor field from a
 * provider, either through injectMembers on an instance or through the static injectField with an
 * explicit provider. The factory calls it right after building the presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowAnswerPresenterMembersInjector
        implements MembersInjector<ShowAnswerPresenterImpl> {
    private final Provider<OnlineInteractor> interactorProvider;

    public ShowAnswerPresenterMembersInjector(Provider<OnlineInteractor> interactorProvider) {
        // The check only runs when Java assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<ShowAnswerPresenterImpl> create(
            Provider<OnlineInteractor> interactorProvider) {
        return new ShowAnswerPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(ShowAnswerPresenterImpl instance) {
        // Rejects a null target before assigning.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes whatever interactor the provider returns at each injection.
        instance.interactor = interactorProvider.get();
    }

    /**
     * Same assignment without an injector instance and without the null check.
     */
    public static void injectField(
            ShowAnswerPresenterImpl instance, Provider<OnlineInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
