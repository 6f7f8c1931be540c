/*
 * Sets ZenithExplainActivity's presenter field from a Provider. injectMembers is the instance
 * path; the static injectPresenter does the same assignment for a known instance. The activity
 * calls the injection in onCreate before it uses the presenter.
 */
package com.dalsaria.zenith.library.ui.explain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithExplainActivityMembersInjector implements MembersInjector<ZenithExplainActivity> {
  private final Provider<ExplainPresenterImpl> presenterProvider;

  public ZenithExplainActivityMembersInjector(Provider<ExplainPresenterImpl> presenterProvider) {
    // Only checked when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithExplainActivity> create(Provider<ExplainPresenterImpl> presenterProvider) {
    return new ZenithExplainActivityMembersInjector(presenterProvider);
  }

  @Override 
  public void injectMembers(ZenithExplainActivity instance) {
    // Fails early with a clear message for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a new value from the provider on each call; sharing depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithExplainActivity instance, Provider<ExplainPresenterImpl> presenterProvider) {
    // No null check here; a null instance throws at the field write.
    instance.presenter = presenterProvider.get();
  }
}
