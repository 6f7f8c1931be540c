/*
 * Dagger factory for WinnerPresenterImpl: each get() builds a new presenter around the Viewer from
 * viewProvider, then runs the members injector to fill its injected fields.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import javax.inject.Provider;

public final class WinnerPresenterFactory implements dagger.internal.Factory<WinnerPresenterImpl> {
  private final dagger.MembersInjector<WinnerPresenterImpl> injector;
  private final Provider<Viewer> viewProvider;

  public WinnerPresenterFactory(
      dagger.MembersInjector<WinnerPresenterImpl> injector, Provider<Viewer> viewProvider) {
    assert injector != null;
    this.injector = injector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WinnerPresenterImpl get() {
    // Construction comes before member injection, so interactor is still null inside the
    // constructor.
    return MembersInjectors.injectMembers(injector, new WinnerPresenterImpl(viewProvider.get()));
  }

  public static dagger.internal.Factory<WinnerPresenterImpl> create(
      dagger.MembersInjector<WinnerPresenterImpl> injector, Provider<Viewer> viewProvider) {
    return new WinnerPresenterFactory(injector, viewProvider);
  }
}
