/*
 * Sets the interactor field of OnLineWinPresenterImpl from a Provider<OnlineInteractor>. The
 * instance method rejects a null target with an explicit NullPointerException. The static overload
 * assigns directly and uses whichever provider it is passed.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnLineWinPresenterMembersInjector implements MembersInjector<OnLineWinPresenterImpl> {
  private final Provider<OnlineInteractor> provider;

  public OnLineWinPresenterMembersInjector(Provider<OnlineInteractor> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<OnLineWinPresenterImpl> create(Provider<OnlineInteractor> provider) {
    return new OnLineWinPresenterMembersInjector(provider);
  }

  @Override
  public void injectMembers(OnLineWinPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so whether presenters share an interactor
    // depends on the provider.
    instance.interactor = provider.get();
  }

  public static void injectMembers(
      OnLineWinPresenterImpl instance, Provider<OnlineInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
