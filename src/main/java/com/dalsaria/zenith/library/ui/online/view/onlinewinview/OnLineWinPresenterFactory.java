/*
 * Builds OnLineWinPresenterImpl for Dagger. Each get() constructs a new presenter from the Viewer
 * that presenterProvider supplies, then runs the members injector on it so its field-injected
 * interactor is set before the presenter is returned. The static create method only wraps the
 * constructor.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OnLineWinPresenterFactory implements Factory<OnLineWinPresenterImpl> {
  private final MembersInjector<OnLineWinPresenterImpl> membersInjector;

  private final Provider<Viewer> presenterProvider;

  public OnLineWinPresenterFactory(
      MembersInjector<OnLineWinPresenterImpl> membersInjector, Provider<Viewer> presenterProvider) {
    // These asserts run only when JVM assertions are enabled, so a null argument can otherwise
    // pass through to get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnLineWinPresenterImpl get() {
    // Constructor injection comes first and field injection second; MembersInjectors.injectMembers
    // returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OnLineWinPresenterImpl(presenterProvider.get()));
  }

  public static Factory<OnLineWinPresenterImpl> create(
      MembersInjector<OnLineWinPresenterImpl> membersInjector,
      Provider<Viewer> presenterProvider) {
    return new OnLineWinPresenterFactory(membersInjector, presenterProvider);
  }
}
