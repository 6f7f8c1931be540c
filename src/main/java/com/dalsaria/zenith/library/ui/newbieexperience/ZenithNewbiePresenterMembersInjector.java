/*
 * Fills ZenithNewbiePresenter's two interactor fields from their Providers, either both at once
 * through injectMembers or one at a time through the static methods.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithNewbiePresenterMembersInjector implements MembersInjector<ZenithNewbiePresenter> {
  private final Provider<NewbieInteractor> interactorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public ZenithNewbiePresenterMembersInjector(
      Provider<NewbieInteractor> interactorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    // assert only checks when Java assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithNewbiePresenter> create(
      Provider<NewbieInteractor> interactorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new ZenithNewbiePresenterMembersInjector(interactorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithNewbiePresenter instance) {
    // A null target throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a fresh get(); this runs after the constructor, so the constructor cannot
    // use these fields.
    instance.interactor = interactorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets only interactor and leaves userInteractor as it was; there is no null check on the target
   * here.
   */
  public static void injectInteractor(
      ZenithNewbiePresenter instance, Provider<NewbieInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithNewbiePresenter instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
