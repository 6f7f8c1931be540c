package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a splash presenter for the view, then injects its interactors.
 */
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;

    private final Provider<Presenter> viewProvider;

    public SplashPresenterFactory(MembersInjector<SplashPresenter> membersInjector, Provider<Presenter> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(viewProvider.get()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector, Provider<Presenter> viewProvider) {
        return new SplashPresenterFactory(membersInjector, viewProvider);
    }
}
