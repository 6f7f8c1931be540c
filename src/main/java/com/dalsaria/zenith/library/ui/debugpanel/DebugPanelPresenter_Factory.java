/*
 * Supplies DebugPanelPresenter instances to the injection graph. Each get builds a fresh presenter
 * from the view provider, then hands it to the members injector, which fills its injected fields
 * before it is returned.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.dalsaria.mvparchitecture.presenter.Presenter;

public final class DebugPanelPresenter_Factory implements Factory<DebugPanelPresenter> {
  private final MembersInjector<DebugPanelPresenter> membersInjector;

  private final Provider<Presenter> contextProvider;

  public DebugPanelPresenter_Factory(
      MembersInjector<DebugPanelPresenter> membersInjector, Provider<Presenter> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null contextProvider fails
    // at the first get instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DebugPanelPresenter get() {
    // A new DebugPanelPresenter is built from the provided view, then passed with membersInjector
    // to MembersInjectors.injectMembers.
    return MembersInjectors.injectMembers(
        membersInjector, new DebugPanelPresenter(contextProvider.get()));
  }

  public static Factory<DebugPanelPresenter> create(
      MembersInjector<DebugPanelPresenter> membersInjector, Provider<Presenter> contextProvider) {
    return new DebugPanelPresenter_Factory(membersInjector, contextProvider);
  }
}
