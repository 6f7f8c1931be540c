/*
 * Builds InviteCodePresenterImpl for Dagger: get() constructs it with the provided view, then runs
 * the members injector to fill userInteractor before returning it.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InviteCodePresenter_Factory implements Factory<InviteCodePresenterImpl> {
  private final MembersInjector<InviteCodePresenterImpl> membersInjector;
  private final Provider<Presenter> viewProvider;

  public InviteCodePresenter_Factory(
      MembersInjector<InviteCodePresenterImpl> membersInjector, Provider<Presenter> viewProvider) {
    // These asserts run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public InviteCodePresenterImpl get() {
    // Construction comes first, so userInteractor is still unset inside the constructor; each call
    // to get() builds a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new InviteCodePresenterImpl(viewProvider.get()));
  }

  public static Factory<InviteCodePresenterImpl> create(
      MembersInjector<InviteCodePresenterImpl> membersInjector, Provider<Presenter> viewProvider) {
    return new InviteCodePresenter_Factory(membersInjector, viewProvider);
  }
}
