/*
 * Dagger factory that builds a VisitorSyncPresenter from the provided viewer and then injects its
 * fields. Each get() call creates a new instance instead of caching one.
 */
package com.dalsaria.zenith.library.ui.visitor;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VisitorSyncPresenterFactory implements Factory<VisitorSyncPresenter> {
    private final MembersInjector<VisitorSyncPresenter> membersInjector;

    private final Provider<Presenter> viewProvider;

    @Override
    public VisitorSyncPresenter get() {
        return createPresenter();
    }

    public VisitorSyncPresenterFactory(
            MembersInjector<VisitorSyncPresenter> membersInjector, Provider<Presenter> viewProvider) {
        // Asserts only run when assertions are enabled, so without them a null argument gets past
        // this check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public VisitorSyncPresenter createPresenter() {
        // Construction comes before injection, so userInteractor is only set once this returns and
        // the constructor must not use it.
        return MembersInjectors.injectMembers(membersInjector, new VisitorSyncPresenter(viewProvider.get()));
    }

    public static Factory<VisitorSyncPresenter> create(
            MembersInjector<VisitorSyncPresenter> membersInjector, Provider<Presenter> viewProvider) {
        return new VisitorSyncPresenterFactory(membersInjector, viewProvider);
    }
}
