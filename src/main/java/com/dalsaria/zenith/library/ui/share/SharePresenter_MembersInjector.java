/*
 * Fills SharePresenter's qrInteractor and userInteractor fields from two providers. injectMembers
 * sets both at once, while the static injectQrInteractor and injectUserInteractor set one at a
 * time.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePresenter_MembersInjector implements MembersInjector<SharePresenter> {
  private final Provider<PreferenceInteractor> qrInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public SharePresenter_MembersInjector(
      Provider<PreferenceInteractor> qrInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    // These asserts run only when Java assertions are enabled, so null providers otherwise pass
    // here and fail at first use.
    assert qrInteractorProvider != null;
    this.qrInteractorProvider = qrInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<SharePresenter> create(
      Provider<PreferenceInteractor> qrInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new SharePresenter_MembersInjector(qrInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(SharePresenter instance) {
    // A null presenter fails with an explicit message before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // qrInteractor is set before userInteractor, and each provider is called once per injection.
    instance.qrInteractor = qrInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * The static setters skip the null check and set just one field, leaving the other as it was.
   */
  public static void injectQrInteractor(
      SharePresenter instance, Provider<PreferenceInteractor> qrInteractorProvider) {
    instance.qrInteractor = qrInteractorProvider.get();
  }

  public static void injectUserInteractor(
      SharePresenter instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
