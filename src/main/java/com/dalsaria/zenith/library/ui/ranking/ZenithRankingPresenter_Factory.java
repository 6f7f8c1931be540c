/*
 * Dagger Factory for the presenter. Each get() builds a new instance from the view provider's
 * current value and then runs field injection on it, so the interactors exist only after get()
 * returns.
 */
package com.dalsaria.zenith.library.ui.ranking;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithRankingPresenter_Factory implements Factory<ZenithRankingPresenter> {
    private final MembersInjector<ZenithRankingPresenter> membersInjector;

    private final Provider<com.dalsaria.mvparchitecture.presenter.Presenter> viewProvider;

    /**
     * These asserts check the providers only when assertions are enabled.
     */
    public ZenithRankingPresenter_Factory(MembersInjector<ZenithRankingPresenter> membersInjector, Provider<com.dalsaria.mvparchitecture.presenter.Presenter> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ZenithRankingPresenter get() {
        // Construction must come before field injection, so the constructor runs while the
        // interactors are still unset.
        return MembersInjectors.injectMembers(
                membersInjector, new ZenithRankingPresenter(viewProvider.get()));
    }

    public static Factory<ZenithRankingPresenter> create(MembersInjector<ZenithRankingPresenter> membersInjector, Provider<com.dalsaria.mvparchitecture.presenter.Presenter> viewProvider) {
        return new ZenithRankingPresenter_Factory(membersInjector, viewProvider);
    }
}
