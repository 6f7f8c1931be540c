/*
 * Fills ZenithOnLinePresenter's two injected interactor fields from their providers. injectMembers
 * sets both fields, while the two static methods each set one field on an existing presenter. Each
 * call asks the provider again, so whether the same interactor is shared depends on the provider's
 * scope.
 */
package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLinePresenterMembersInjector
    implements MembersInjector<ZenithOnLinePresenter> {
  private final Provider<OnlineInteractor> timeLineInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public ZenithOnLinePresenterMembersInjector(
      Provider<OnlineInteractor> timeLineInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    // These asserts only run when JVM assertions are enabled.
    assert timeLineInteractorProvider != null;
    this.timeLineInteractorProvider = timeLineInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithOnLinePresenter> create(
      Provider<OnlineInteractor> timeLineInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new ZenithOnLinePresenterMembersInjector(
        timeLineInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLinePresenter instance) {
    // A null presenter is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay package-visible in the presenter, which
    // lives in the same package.
    instance.timeLineInteractor = timeLineInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectTimeLineInteractor(
      ZenithOnLinePresenter instance, Provider<OnlineInteractor> interactorProvider) {
    instance.timeLineInteractor = interactorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLinePresenter instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
