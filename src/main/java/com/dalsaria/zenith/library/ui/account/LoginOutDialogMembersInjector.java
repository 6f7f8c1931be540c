/*
 * Sets the presenter field of LoginOutDialog from a provider when the dialog's component injects
 * it in onCreate. Each injection calls get() again. injectMembers rejects a null dialog with a
 * NullPointerException, while the static injectPresenter skips that check.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOutDialogMembersInjector
    implements MembersInjector<LoginOutDialog> {
  private final Provider<LoginOutPresenter> presenterProvider;

  public LoginOutDialogMembersInjector(Provider<LoginOutPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginOutDialog> create(Provider<LoginOutPresenter> presenterProvider) {
    return new LoginOutDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginOutDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LoginOutDialog instance, Provider<LoginOutPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
