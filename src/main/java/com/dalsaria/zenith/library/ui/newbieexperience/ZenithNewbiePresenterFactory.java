/*
 * Builds a ZenithNewbiePresenter by calling its constructor with the view from the Provider, then
 * filling its injected fields through the members injector.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithNewbiePresenterFactory implements Factory<ZenithNewbiePresenter> {
  private final MembersInjector<ZenithNewbiePresenter> presenterMembersInjector;

  private final Provider<Presenter> viewProvider;

  @Override
  public ZenithNewbiePresenter get() {
    // Every get() builds a new presenter; nothing is cached here.
    return createPresenter();
  }

  public ZenithNewbiePresenterFactory(
      MembersInjector<ZenithNewbiePresenter> presenterMembersInjector, Provider<Presenter> viewProvider) {
    // These asserts only check when Java assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public ZenithNewbiePresenter createPresenter() {
    // Construction comes first and field injection second; injectMembers returns the same instance
    // it filled.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new ZenithNewbiePresenter(viewProvider.get()));
  }

  public static Factory<ZenithNewbiePresenter> create(
      MembersInjector<ZenithNewbiePresenter> presenterMembersInjector, Provider<Presenter> viewProvider) {
    return new ZenithNewbiePresenterFactory(presenterMembersInjector, viewProvider);
  }
}
