/*
 * Creates a new WaitingPresenter on each get from the view provider's value. It then runs the
 * members injector so the interactor field is set before the presenter is returned.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WaitingPresenterFactory implements Factory<WaitingPresenter> {
    private final MembersInjector<WaitingPresenter> membersInjector;
    private final Provider<Presenter> viewProvider;

    @Override
    public WaitingPresenter get() {
        // The constructor does not set the interactor. Only the injector call that wraps it fills
        // that field.
        return MembersInjectors.injectMembers(this.membersInjector, new WaitingPresenter(this.viewProvider.get()));
    }

    public WaitingPresenterFactory(MembersInjector<WaitingPresenter> membersInjector, Provider<Presenter> viewProvider) {
        // These asserts are checked only when assertions are enabled. Otherwise a null argument
        // surfaces at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static Factory<WaitingPresenter> create(MembersInjector<WaitingPresenter> membersInjector, Provider<Presenter> viewProvider) {
        return new WaitingPresenterFactory(membersInjector, viewProvider);
    }
}
