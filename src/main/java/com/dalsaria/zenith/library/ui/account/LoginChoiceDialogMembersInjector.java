/*
 * Sets the presenter field of LoginChoiceDialog from a provider when the dialog's component
 * injects it in onCreate. Each injection calls get() again, so whether instances are shared
 * depends on the provider. injectMembers rejects a null dialog, while the static injectPresenter
 * skips that check.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginChoiceDialogMembersInjector
    implements MembersInjector<LoginChoiceDialog> {
  private final Provider<QrLoginPresenter> presenterProvider;

  public LoginChoiceDialogMembersInjector(Provider<QrLoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginChoiceDialog> create(Provider<QrLoginPresenter> presenterProvider) {
    return new LoginChoiceDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginChoiceDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LoginChoiceDialog instance, Provider<QrLoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
