/*
 * Fills ShareDialog's presenter field from a provider, through injectMembers or the static
 * injectPresenter.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialogMembersInjector implements MembersInjector<ShareDialog> {
  private final Provider<SharePresenter> presenterProvider;

  public ShareDialogMembersInjector(Provider<SharePresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareDialog> create(
      Provider<SharePresenter> presenterProvider) {
    return new ShareDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // injectMembers rejects a null dialog with a message; injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a presenter from the provider on every injection.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ShareDialog instance, Provider<SharePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
