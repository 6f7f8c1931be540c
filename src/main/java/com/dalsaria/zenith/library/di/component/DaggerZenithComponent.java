/*
 * Dagger component implementation that supplies one PreferenceInteractor through ZenithModule. The
 * Builder must be given a module before build is called. initialize then wraps the module's
 * factory in DoubleCheck, so getInteractor hands out one cached instance for the component's
 * lifetime.
 */
package com.dalsaria.zenith.library.di.component;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;

import javax.inject.Provider;

public final class DaggerZenithComponent implements ZenithComponent {
  private Provider<PreferenceInteractor> provideInteractorProvider;

  private DaggerZenithComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck calls the factory only on the first get and returns that same object afterwards,
    // which gives the PerActivity scope its effect.
    this.provideInteractorProvider =
        dagger.internal.DoubleCheck.provider(ZenithModule_ProvideInteractorFactory.create(builder.module));
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(ZenithApplication zenithApplication) {
    // No members are injected here; the application is only passed to Dagger's no-op injector.
    MembersInjectors.<ZenithApplication>noOp().injectMembers(zenithApplication);
  }

  @Override
  public PreferenceInteractor getInteractor() {
    return provideInteractorProvider.get();
  }

  public static final class Builder {
    private ZenithModule module;

    private Builder() {
    }

    public ZenithComponent build() {
      // Without a module the provider in initialize could not be created, so build fails at this
      // point instead.
      if (module == null) {
        throw new IllegalStateException(ZenithModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerZenithComponent(this);
    }

    public Builder zenithModule(ZenithModule module) {
      return module(module);
    }

    public Builder module(ZenithModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
