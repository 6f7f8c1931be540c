/*
 * Dagger factory that builds OnLineInfoPresenter instances. newPresenter constructs one from a
 * Presenter taken from the provider, then runs the members injector on it to fill its injected
 * fields before returning it. get() delegates to newPresenter, so every call yields a fresh
 * presenter and nothing is cached.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OnlineInfoPresenterFactory implements Factory {
    private final Provider<com.dalsaria.mvparchitecture.presenter.Presenter> dependencyProvider;
    private final MembersInjector<OnLineInfoPresenter> presenterInjector;

    @Override
    public Object get() {
        return newPresenter();
    }

    public OnlineInfoPresenterFactory(MembersInjector<OnLineInfoPresenter> membersInjector,
            Provider<com.dalsaria.mvparchitecture.presenter.Presenter> provider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails later with NullPointerException when it is used.
        assert membersInjector != null;
        this.presenterInjector = membersInjector;
        assert provider != null;
        this.dependencyProvider = provider;
    }

    public OnLineInfoPresenter newPresenter() {
        return MembersInjectors.injectMembers(this.presenterInjector, new OnLineInfoPresenter(this.dependencyProvider.get()));
    }

    public static Factory<OnLineInfoPresenter> create(MembersInjector<OnLineInfoPresenter> membersInjector,
            Provider<com.dalsaria.mvparchitecture.presenter.Presenter> provider) {
        return new OnlineInfoPresenterFactory(membersInjector, provider);
    }
}
