/*
 * Supplies ZenithNewbieActivity's presenter field from a Provider, either through injectMembers or
 * through the static injectPresenter.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithNewbieActivityMembersInjector implements MembersInjector<ZenithNewbieActivity> {
  private final Provider<ZenithNewbiePresenter> presenterProvider;

  public ZenithNewbieActivityMembersInjector(Provider<ZenithNewbiePresenter> presenterProvider) {
    // assert only checks when Java assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithNewbieActivity> create(
      Provider<ZenithNewbiePresenter> presenterProvider) {
    return new ZenithNewbieActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithNewbieActivity instance) {
    // A null target is rejected up front; each call asks the provider again, so whether the
    // presenter is shared depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithNewbieActivity instance, Provider<ZenithNewbiePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
