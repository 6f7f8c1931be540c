/*
 * Dagger factory for ExplainPresenterImpl. It first builds the presenter with the view from
 * viewProvider, then runs the members injector, which fills the interactor field. Each get() call
 * asks the provider again and returns a new presenter.
 */
package com.dalsaria.zenith.library.ui.explain;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import javax.inject.Provider;

public final class ExplainPresenterImplFactory implements Factory<ExplainPresenterImpl> {
  private final MembersInjector<ExplainPresenterImpl> membersInjector;

  private final Provider<Presenter> viewProvider;

  public ExplainPresenterImplFactory(MembersInjector<ExplainPresenterImpl> membersInjector, Provider<Presenter> viewProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExplainPresenterImpl get() {  
    // The order matters: the constructor takes the view, then field injection sets the interactor
    // that loadConfig needs.
    return MembersInjectors.injectMembers(
        membersInjector, new ExplainPresenterImpl(viewProvider.get()));
  }

  public static Factory<ExplainPresenterImpl> create(
      MembersInjector<ExplainPresenterImpl> membersInjector, Provider<Presenter> viewProvider) {  
    return new ExplainPresenterImplFactory(membersInjector, viewProvider);
  }
}
