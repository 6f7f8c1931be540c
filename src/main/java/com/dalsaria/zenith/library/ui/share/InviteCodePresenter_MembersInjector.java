/*
 * Fills InviteCodePresenterImpl's userInteractor field from a provider, through injectMembers or
 * the static injectUserInteractor.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteCodePresenter_MembersInjector
    implements MembersInjector<InviteCodePresenterImpl> {
  private final Provider<UserInteractor> userInteractorProvider;

  public InviteCodePresenter_MembersInjector(
      Provider<UserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<InviteCodePresenterImpl> create(
      Provider<UserInteractor> userInteractorProvider) {
    return new InviteCodePresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(InviteCodePresenterImpl instance) {
    // A null instance fails here with an explicit message instead of a bare NullPointerException
    // on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on each injection, so whether instances are shared depends on the
    // provider's scope.
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectUserInteractor(
      InviteCodePresenterImpl instance, Provider<UserInteractor> userInteractorProvider) {
    // This skips the null check, so a null instance throws on this write.
    instance.userInteractor = userInteractorProvider.get();
  }
}
