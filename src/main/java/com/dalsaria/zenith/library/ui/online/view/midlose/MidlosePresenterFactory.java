/*
 * Builds a new MidlosePresenter on each get, passing the value from the view provider to the
 * constructor. It then runs the members injector on that presenter before returning it.
 */
package com.dalsaria.zenith.library.ui.online.view.midlose;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MidlosePresenterFactory implements Factory<MidlosePresenter> {
    private final MembersInjector<MidlosePresenter> membersInjector;
    private final Provider<Presenter> viewProvider;

    @Override
    public MidlosePresenter get() {
        // MembersInjectors.injectMembers applies the injector to the new instance and returns that
        // same instance. Any injected fields are therefore set before the caller receives the
        // presenter.
        return MembersInjectors.injectMembers(this.membersInjector, new MidlosePresenter(this.viewProvider.get()));
    }

    public MidlosePresenterFactory(MembersInjector<MidlosePresenter> membersInjector, Provider<Presenter> viewProvider) {
        // These asserts are checked only when assertions are enabled. Otherwise a null argument
        // surfaces at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static Factory<MidlosePresenter> create(MembersInjector<MidlosePresenter> membersInjector, Provider<Presenter> viewProvider) {
        return new MidlosePresenterFactory(membersInjector, viewProvider);
    }
}
