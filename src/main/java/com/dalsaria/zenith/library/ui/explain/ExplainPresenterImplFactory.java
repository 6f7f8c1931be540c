package com.dalsaria.zenith.library.ui.explain;

import a.a.e;
import a.a.j;
import a.g;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import javax.inject.Provider;

/**
 * The constructor sets only the view. The interactor field is left to membersInjector, which
 * receives the new instance together with j.a.
 */
public final class ExplainPresenterImplFactory implements e<ExplainPresenterImpl> {
  private final g<ExplainPresenterImpl> membersInjector;

  private final Provider<Presenter> viewProvider;

  public ExplainPresenterImplFactory(g<ExplainPresenterImpl> membersInjector, Provider<Presenter> viewProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // and fails later, in a().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExplainPresenterImpl a() {  
    return j.a(
        membersInjector, new ExplainPresenterImpl(viewProvider.a()));
  }

  public static e<ExplainPresenterImpl> create(
      g<ExplainPresenterImpl> membersInjector, Provider<Presenter> viewProvider) {  
    return new ExplainPresenterImplFactory(membersInjector, viewProvider);
  }
}
