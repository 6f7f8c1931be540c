package com.dalsaria.zenith.library.ui.explain;

import a.g;

import javax.inject.Provider;

/**
 * Assigns the activity's package-visible presenter field directly, using a new value from the
 * provider.
 */
public final class ZenithExplainActivityMembersInjector implements g<ZenithExplainActivity> {
  private final Provider<ExplainPresenterImpl> presenterProvider;

  public ZenithExplainActivityMembersInjector(Provider<ExplainPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static g<ZenithExplainActivity> create(Provider<ExplainPresenterImpl> presenterProvider) {
    return new ZenithExplainActivityMembersInjector(presenterProvider);
  }

  @Override 
  public void a(ZenithExplainActivity instance) {
    // A null target fails at once with a clear message. The static injectPresenter skips this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.a();
  }

  public static void injectPresenter(
      ZenithExplainActivity instance, Provider<ExplainPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.a();
  }
}
