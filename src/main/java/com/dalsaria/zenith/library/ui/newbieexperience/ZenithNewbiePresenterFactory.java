package com.dalsaria.zenith.library.ui.newbieexperience;

import a.a.e;
import a.a.j;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import javax.inject.Provider;

/**
 * Builds a ZenithNewbiePresenter for the view supplied by viewProvider.
 */
public final class ZenithNewbiePresenterFactory implements e<ZenithNewbiePresenter> {
  private final a.g<ZenithNewbiePresenter> presenterMembersInjector;

  private final Provider<Viewer> viewProvider;

  @Override
  public ZenithNewbiePresenter a() {
    return createPresenter();
  }

  public ZenithNewbiePresenterFactory(
      a.g<ZenithNewbiePresenter> presenterMembersInjector, Provider<Viewer> viewProvider) {
    // Only enforced when Java assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Every call creates a new presenter; a() delegates here, so no instance is cached.
   */
  public ZenithNewbiePresenter createPresenter() {
    return j.a(
        presenterMembersInjector,
        new ZenithNewbiePresenter(viewProvider.a()));
  }

  public static e<ZenithNewbiePresenter> create(
      a.g<ZenithNewbiePresenter> presenterMembersInjector, Provider<Viewer> viewProvider) {
    return new ZenithNewbiePresenterFactory(presenterMembersInjector, viewProvider);
  }
}
