/*
 * Dagger members injector that sets QuestionPresenterImpl.interactor from a provider, either
 * through injectMembers on an instance or through the static injectInteractor helper.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QuestionPresenterMembersInjector implements
        MembersInjector<QuestionPresenterImpl> {
    private final Provider<OnlineInteractor> interactorProvider;

    public QuestionPresenterMembersInjector(
            Provider<OnlineInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<QuestionPresenterImpl> create(
            Provider<OnlineInteractor> interactorProvider) {
        return new QuestionPresenterMembersInjector(interactorProvider);
    }

    /**
     * Rejects a null instance with an explicit NullPointerException, then takes a value from the
     * provider on each call; the provider decides whether instances are shared.
     */
    @Override
    public void injectMembers(QuestionPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interactor = interactorProvider.get();
    }

    /**
     * Same assignment without the null check, so a null instance fails on the field write.
     */
    public static void injectInteractor(
            QuestionPresenterImpl instance, Provider<OnlineInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
