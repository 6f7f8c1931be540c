/*
 * Dagger factory that builds an OnlineGameInteractor with its no-argument constructor and then
 * fills its injected fields through the members injector passed in.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OnlineGameInteractorFactory implements Factory<OnlineGameInteractor> {

  private final MembersInjector<OnlineGameInteractor> injector;

  public OnlineGameInteractorFactory(MembersInjector<OnlineGameInteractor> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public OnlineGameInteractor get() {
    // Each call constructs a new OnlineGameInteractor and injects it, so callers never share an
    // instance through this factory.
    return MembersInjectors.injectMembers(this.injector, new OnlineGameInteractor());
  }

  public static Factory<OnlineGameInteractor> create(MembersInjector<OnlineGameInteractor> injector) {
    return new OnlineGameInteractorFactory(injector);
  }
}
