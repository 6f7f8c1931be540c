package com.dalsaria.zenith.library.ui.debugpanel;

import a.a.j;
import a.g;

import javax.inject.Provider;

import com.dalsaria.mvparchitecture.presenter.Presenter;

public final class DebugPanelPresenter_Factory implements a.a.e {
  private final g<DebugPanelPresenter> membersInjector;

  private final Provider<Presenter> contextProvider;

  @Override
  public Object a() {
    return get();
  }

  public DebugPanelPresenter_Factory(
      g<DebugPanelPresenter> membersInjector, Provider<Presenter> contextProvider) {
    // These asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public DebugPanelPresenter get() {
    // A new DebugPanelPresenter is built from the provided view, then passed with membersInjector
    // to j.a.
    return j.a(
        membersInjector, new DebugPanelPresenter(contextProvider.a()));
  }

  public static a.a.e<DebugPanelPresenter> create(
      g<DebugPanelPresenter> membersInjector, Provider<Presenter> contextProvider) {
    return new DebugPanelPresenter_Factory(membersInjector, contextProvider);
  }
}
