/*
 * Wraps InteractorModule as a Factory. Every get calls provideInteractor anew, so caching comes
 * only from the DoubleCheck wrapper that DaggerInteractorComponent places around it.
 */
package com.dalsaria.zenith.library.provider.bll.di.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;

public final class InteractorModuleFactory implements Factory<CurrentUserHolder> {
  private final InteractorModule module;

  public InteractorModuleFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CurrentUserHolder get() {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // injected field.
    return Preconditions.checkNotNull(
        module.provideInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentUserHolder> create(InteractorModule module) {
    return new InteractorModuleFactory(module);
  }
}
