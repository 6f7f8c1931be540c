/*
 * Builds DashboardPresenter instances for Dagger: it takes the view from a Provider, runs the
 * constructor, then hands the new object to the members injector to fill its interactor fields.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final MembersInjector<DashboardPresenter> membersInjector;

  private final Provider<Presenter> viewProvider;

  public DashboardPresenterFactory(MembersInjector<DashboardPresenter> membersInjector, Provider<Presenter> viewProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DashboardPresenter get() {
    // Every call creates a fresh presenter with a fresh viewProvider.get() result, and field
    // injection runs after the constructor.
    return MembersInjectors.injectMembers(membersInjector, new DashboardPresenter(viewProvider.get()));
  }

  public static Factory<DashboardPresenter> create(MembersInjector<DashboardPresenter> membersInjector, Provider<Presenter> viewProvider) {
    return new DashboardPresenterFactory(membersInjector, viewProvider);
  }
}
