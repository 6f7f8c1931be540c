/*
 * Builds a ZenithAwardPresenter by constructing it with the view from viewProvider and then
 * filling its injected interactor fields through the members injector. Every get() builds a new
 * presenter, because the factory keeps no instance of its own. The constructor's non-null asserts
 * take effect only when assertions are enabled.
 */
package com.dalsaria.zenith.library.ui.money;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithAwardPresenterFactory implements Factory<ZenithAwardPresenter> {
    private final MembersInjector<ZenithAwardPresenter> presenterMembersInjector;

    private final Provider<Presenter> viewProvider;

    public ZenithAwardPresenterFactory(
            MembersInjector<ZenithAwardPresenter> presenterMembersInjector,
            Provider<Presenter> viewProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ZenithAwardPresenter get() {
        return createPresenter();
    }

    public ZenithAwardPresenter createPresenter() {
        return MembersInjectors.injectMembers(presenterMembersInjector, new ZenithAwardPresenter(viewProvider.get()));
    }

    public static Factory<ZenithAwardPresenter> create(
            MembersInjector<ZenithAwardPresenter> presenterMembersInjector,
            Provider<Presenter> viewProvider) {
        return new ZenithAwardPresenterFactory(presenterMembersInjector, viewProvider);
    }
}
