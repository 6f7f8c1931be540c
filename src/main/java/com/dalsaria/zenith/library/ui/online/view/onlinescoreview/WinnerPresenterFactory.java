package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import a.a.j;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import javax.inject.Provider;

/**
 * Creates a WinnerPresenterImpl for the provided Viewer. It passes the presenter with the members
 * injector to j.a so the interactor field gets filled.
 */
public final class WinnerPresenterFactory implements a.a.e<WinnerPresenterImpl> {
  private final a.g<WinnerPresenterImpl> injector;
  private final Provider<Viewer> viewProvider;

  public WinnerPresenterFactory(
      a.g<WinnerPresenterImpl> injector, Provider<Viewer> viewProvider) {
    // These asserts only check when assertions are enabled.
    assert injector != null;
    this.injector = injector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WinnerPresenterImpl a() {
    return j.a(injector, new WinnerPresenterImpl(viewProvider.get()));
  }

  public static a.a.e<WinnerPresenterImpl> create(
      a.g<WinnerPresenterImpl> injector, Provider<Viewer> viewProvider) {
    return new WinnerPresenterFactory(injector, viewProvider);
  }
}
