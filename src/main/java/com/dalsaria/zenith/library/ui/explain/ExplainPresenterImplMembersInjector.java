/*
 * Fills ExplainPresenterImpl's package-visible interactor field from a Provider. injectMembers is
 * the instance path used by the factory after construction. The static injectInteractor does the
 * same assignment for a caller that already holds the instance and provider.
 */
package com.dalsaria.zenith.library.ui.explain;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;

import javax.inject.Provider;

public final class ExplainPresenterImplMembersInjector
    implements MembersInjector<ExplainPresenterImpl> { 
  private final Provider<ExplainConfigInteractor> interactorProvider;

  public ExplainPresenterImplMembersInjector(
      Provider<ExplainConfigInteractor> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ExplainPresenterImpl> create(
      Provider<ExplainConfigInteractor> interactorProvider) {  
    return new ExplainPresenterImplMembersInjector(interactorProvider);
  }

  @Override 
  public void injectMembers(ExplainPresenterImpl instance) {
    // A null instance fails fast with an explicit message instead of a bare NullPointerException
    // on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh value from the provider on each call; whether it is shared depends on the
    // provider's scope.
    instance.interactor = interactorProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance throws a plain
   * NullPointerException at the assignment.
   */
  public static void injectInteractor(
      ExplainPresenterImpl instance, Provider<ExplainConfigInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
