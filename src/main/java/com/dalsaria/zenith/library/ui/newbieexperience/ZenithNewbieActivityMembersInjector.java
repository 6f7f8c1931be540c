package com.dalsaria.zenith.library.ui.newbieexperience;

import javax.inject.Provider;

/**
 * Sets the presenter field of a ZenithNewbieActivity from the given provider.
 */
public final class ZenithNewbieActivityMembersInjector implements a.g<ZenithNewbieActivity> {
  private final Provider<ZenithNewbiePresenter> presenterProvider;

  public ZenithNewbieActivityMembersInjector(Provider<ZenithNewbiePresenter> presenterProvider) {
    // Java assert runs only when assertions are enabled, so a null provider may pass here and fail
    // later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.g<ZenithNewbieActivity> create(
      Provider<ZenithNewbiePresenter> presenterProvider) {
    return new ZenithNewbieActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(ZenithNewbieActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.a();
  }

  /**
   * Unlike a(), this does not reject a null instance up front.
   */
  public static void injectPresenter(
      ZenithNewbieActivity instance, Provider<ZenithNewbiePresenter> presenterProvider) {
    instance.presenter = presenterProvider.a();
  }
}
