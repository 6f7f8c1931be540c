/*
 * Dagger factory that builds a new QrLoginPresenter on every get call. It constructs the presenter
 * with the Presenter from the provider, which the constructor casts to a login view, then runs the
 * members injector to set sessionCache and loginInteractor.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QrLoginPresenterFactory implements Factory<QrLoginPresenter> {
    private final MembersInjector<QrLoginPresenter> membersInjector;
    private final Provider<Presenter> provider;

    public QrLoginPresenterFactory(MembersInjector<QrLoginPresenter> membersInjector, Provider<Presenter> provider) {
        // These asserts only check when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public QrLoginPresenter get() {
        // The constructor runs before injection, so it must not use sessionCache or
        // loginInteractor; they are set only afterwards.
        return MembersInjectors.injectMembers(membersInjector, new QrLoginPresenter(provider.get()));
    }

    public static Factory<QrLoginPresenter> create(MembersInjector<QrLoginPresenter> membersInjector, Provider<Presenter> provider) {
        return new QrLoginPresenterFactory(membersInjector, provider);
    }
}
