/*
 * Builds SharePresenter for Dagger: get() constructs it with the provided view, then runs the
 * members injector to fill qrInteractor and userInteractor.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final MembersInjector<SharePresenter> membersInjector;
  private final Provider<Presenter> viewProvider;

  public SharePresenter_Factory(
      MembersInjector<SharePresenter> membersInjector, Provider<Presenter> viewProvider) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SharePresenter get() {
    // Builds a new presenter on each call; both interactors are unset during the constructor and
    // are filled before get() returns.
    return MembersInjectors.injectMembers(membersInjector, new SharePresenter(viewProvider.get()));
  }

  public static Factory<SharePresenter> create(
      MembersInjector<SharePresenter> membersInjector, Provider<Presenter> viewProvider) {
    return new SharePresenter_Factory(membersInjector, viewProvider);
  }
}
