/*
 * Dagger members injector that fills WinnerPresenterImpl's interactor field from a provider.
 * WinnerPresenterFactory runs a MembersInjector of this type after construction. A null target
 * throws NullPointerException, and each injection takes a new get() from the provider. The static
 * helpers create an injector or do the same assignment directly.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;

import javax.inject.Provider;

public final class WinnerPresenterMembersInjector implements dagger.MembersInjector<WinnerPresenterImpl> {
  private final Provider<OnlineInteractor> interactorProvider;

  public WinnerPresenterMembersInjector(Provider<OnlineInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WinnerPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static dagger.MembersInjector<WinnerPresenterImpl> create(
      Provider<OnlineInteractor> interactorProvider) {
    return new WinnerPresenterMembersInjector(interactorProvider);
  }

  public static void injectInteractor(
      WinnerPresenterImpl instance, Provider<OnlineInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
