/*
 * Builds ZenithOnLinePresenter instances for Dagger. createPresenter first calls the constructor
 * with the Presenter from activityProvider, then runs membersInjector to fill the @Inject fields.
 * Each get() call makes a new presenter.
 */
package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLinePresenterFactory implements Factory<ZenithOnLinePresenter> {
  private final MembersInjector<ZenithOnLinePresenter> membersInjector;

  private final Provider<Presenter> activityProvider;

  @Override
  public ZenithOnLinePresenter get() {
    return createPresenter();
  }

  public ZenithOnLinePresenterFactory(
      MembersInjector<ZenithOnLinePresenter> membersInjector, Provider<Presenter> activityProvider) {
    // These asserts only check anything when JVM assertions are enabled; otherwise null arguments
    // are stored as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public ZenithOnLinePresenter createPresenter() {
    // Construction comes before field injection, so the interactor fields are set only after the
    // constructor returns.
    return MembersInjectors.injectMembers(membersInjector, new ZenithOnLinePresenter(activityProvider.get()));
  }

  public static Factory<ZenithOnLinePresenter> create(
      MembersInjector<ZenithOnLinePresenter> membersInjector, Provider<Presenter> activityProvider) {
    return new ZenithOnLinePresenterFactory(membersInjector, activityProvider);
  }
}
