/*
 * Supplies RedpacketMatchPresenter instances to Dagger. Each get() call constructs a new presenter
 * with the Viewer its provider currently returns, then runs the members injector so the interactor
 * fields are set before the presenter is handed out.
 */
package com.dalsaria.zenith.library.ui.match.redpacket;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RedpacketMatchPresenterFactory implements Factory<RedpacketMatchPresenter> {
  private final MembersInjector<RedpacketMatchPresenter> membersInjector;

  private final Provider<Viewer> viewProvider;

  public RedpacketMatchPresenterFactory(MembersInjector<RedpacketMatchPresenter> membersInjector, Provider<Viewer> viewProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument surfaces
    // later, on get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RedpacketMatchPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new RedpacketMatchPresenter(viewProvider.get()));
  }

  public static Factory<RedpacketMatchPresenter> create(MembersInjector<RedpacketMatchPresenter> membersInjector, Provider<Viewer> viewProvider) {
    return new RedpacketMatchPresenterFactory(membersInjector, viewProvider);
  }
}
