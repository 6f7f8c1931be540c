/*
 * Sets DebugPanelPresenter's interactor field from a SettingInteractor provider. injectMembers is
 * the path used through the MembersInjector interface, and injectInteractor is a static path for a
 * single instance.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;

public final class DebugPanelPresenter_MembersInjector
    implements MembersInjector<DebugPanelPresenter> {
  private final Provider<SettingInteractor> interactorProvider;

  public DebugPanelPresenter_MembersInjector(
      Provider<SettingInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(DebugPanelPresenter instance) {
    // A null instance is rejected here with NullPointerException, whereas injectInteractor has no
    // such check and fails on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on every injection, so whether presenters share an interactor depends
    // on the provider.
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(
      DebugPanelPresenter instance, Provider<SettingInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<DebugPanelPresenter> create(
      Provider<SettingInteractor> interactorProvider) {
    return new DebugPanelPresenter_MembersInjector(interactorProvider);
  }
}
