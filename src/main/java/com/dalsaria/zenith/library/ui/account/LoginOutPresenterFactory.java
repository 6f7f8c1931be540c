/*
 * Dagger factory that builds a new LoginOutPresenter on every get call. It constructs the
 * presenter with the Presenter taken from the provider, then hands it to the members injector to
 * fill its injected fields before returning it.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginOutPresenterFactory implements Factory<LoginOutPresenter> {
    private final MembersInjector<LoginOutPresenter> membersInjector;
    private final Provider<Presenter> provider;

    public LoginOutPresenterFactory(MembersInjector<LoginOutPresenter> membersInjector, Provider<Presenter> provider) {
        // These asserts only check when JVM assertions are enabled; otherwise a null argument is
        // stored here and fails later inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public LoginOutPresenter get() {
        // Injected fields are set only after the constructor returns, so the constructor cannot
        // rely on them.
        return MembersInjectors.injectMembers(membersInjector, new LoginOutPresenter(provider.get()));
    }

    public static Factory<LoginOutPresenter> create(MembersInjector<LoginOutPresenter> membersInjector, Provider<Presenter> provider) {
        return new LoginOutPresenterFactory(membersInjector, provider);
    }
}
