/*
 * Fills ZenithDebugPanelActivity's presenter field from a DebugPanelPresenter provider, either
 * through injectMembers or through the static injectPresenter.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithDebugPanelActivity_MembersInjector
    implements MembersInjector<ZenithDebugPanelActivity> {
  private final Provider<DebugPanelPresenter> presenterProvider;

  public ZenithDebugPanelActivity_MembersInjector(
      Provider<DebugPanelPresenter> presenterProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider fails on the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithDebugPanelActivity> create(
      Provider<DebugPanelPresenter> presenterProvider) {
    return new ZenithDebugPanelActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithDebugPanelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so through DebugPanelPresenter_Factory every call
    // yields a new presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithDebugPanelActivity instance, Provider<DebugPanelPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
