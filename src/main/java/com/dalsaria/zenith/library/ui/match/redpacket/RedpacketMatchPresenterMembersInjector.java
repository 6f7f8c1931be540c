/*
 * Sets RedpacketMatchPresenter's two package-private interactor fields from providers.
 * injectMembers sets both fields and rejects a null instance, while each static inject method sets
 * one field without that check. Every call asks its provider again, so whether presenters share an
 * interactor depends on how that provider is scoped.
 */
package com.dalsaria.zenith.library.ui.match.redpacket;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedpacketMatchPresenterMembersInjector implements MembersInjector<RedpacketMatchPresenter> {
  private final Provider<RedpacketInteractor> redpacketInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public RedpacketMatchPresenterMembersInjector(Provider<RedpacketInteractor> redpacketInteractorProvider, Provider<UserInteractor> userInteractorProvider) {
    assert redpacketInteractorProvider != null;
    this.redpacketInteractorProvider = redpacketInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<RedpacketMatchPresenter> create(Provider<RedpacketInteractor> redpacketInteractorProvider, Provider<UserInteractor> userInteractorProvider) {
    return new RedpacketMatchPresenterMembersInjector(redpacketInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(RedpacketMatchPresenter instance) {
    // Fails with an explicit message before any provider is queried, so a null instance never
    // triggers provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.redpacketInteractor = redpacketInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Unlike injectMembers, a null instance here fails with a plain NullPointerException, and only
   * after the provider has been called.
   */
  public static void injectRedpacketInteractor(RedpacketMatchPresenter instance, Provider<RedpacketInteractor> redpacketInteractorProvider) {
    instance.redpacketInteractor = redpacketInteractorProvider.get();
  }

  public static void injectUserInteractor(RedpacketMatchPresenter instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
