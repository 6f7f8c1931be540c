/*
 * Fills the two interactor fields of an OnLineInfoPresenter from Dagger providers. injectMembers
 * sets both at once, while each static inject method sets one field from a provider the caller
 * supplies. The OnlineInteractor provider, held as teamInteractorProvider, feeds
 * barrageInteractor; the UserInteractor provider, held as barrageInteractorProvider, feeds
 * userInteractor.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnlineInfoPresenterMembersInjector implements MembersInjector<OnLineInfoPresenter> {
    private final Provider<UserInteractor> barrageInteractorProvider;
    private final Provider<OnlineInteractor> teamInteractorProvider;

    /**
     * Argument order is the OnlineInteractor provider first, then the UserInteractor provider;
     * create passes them on in the same order.
     */
    public OnlineInfoPresenterMembersInjector(Provider<OnlineInteractor> provider, Provider<UserInteractor> provider2) {
        assert provider != null;
        this.teamInteractorProvider = provider;
        assert provider2 != null;
        this.barrageInteractorProvider = provider2;
    }

    public static MembersInjector<OnLineInfoPresenter> create(Provider<OnlineInteractor> provider, Provider<UserInteractor> provider2) {
        return new OnlineInfoPresenterMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(OnLineInfoPresenter onLineInfoPresenter) {
        // A null presenter is rejected with NullPointerException instead of being skipped; each
        // call asks both providers again, so whether the instances are shared depends on how the
        // providers are scoped.
        if (onLineInfoPresenter != null) {
            onLineInfoPresenter.barrageInteractor = this.teamInteractorProvider.get();
            onLineInfoPresenter.userInteractor = this.barrageInteractorProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static void injectTeamInteractor(OnLineInfoPresenter onLineInfoPresenter, Provider<OnlineInteractor> provider) {
        onLineInfoPresenter.barrageInteractor = provider.get();
    }

    public static void injectBarrageInteractor(OnLineInfoPresenter onLineInfoPresenter, Provider<UserInteractor> provider) {
        onLineInfoPresenter.userInteractor = provider.get();
    }
}
