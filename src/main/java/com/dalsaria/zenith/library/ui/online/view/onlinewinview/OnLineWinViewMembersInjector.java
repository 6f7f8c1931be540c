/*
 * Sets the presenter field of OnLineWinView from a Provider<OnLineWinPresenterImpl>. This is
 * called from initViews, before bind. The instance method rejects a null view with a
 * NullPointerException, while the static overload assigns directly with the provider it is passed.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnLineWinViewMembersInjector implements MembersInjector<OnLineWinView> {
  private final Provider<OnLineWinPresenterImpl> provider;

  public OnLineWinViewMembersInjector(Provider<OnLineWinPresenterImpl> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<OnLineWinView> create(Provider<OnLineWinPresenterImpl> provider) {
    return new OnLineWinViewMembersInjector(provider);
  }

  @Override
  public void injectMembers(OnLineWinView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls provider.get(), which can construct a new presenter through
    // OnLineWinPresenterFactory.
    instance.presenter = provider.get();
  }

  public static void injectMembers(
      OnLineWinView instance, Provider<OnLineWinPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
