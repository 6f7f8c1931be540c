package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.MainConfigInteractor;

/**
 * Factory for provideMainConfigInteractor. Each get returns a new login-package
 * MainConfigInteractor typed as the explain interface.
 */
public final class InteractorModule_ProvideMainConfigInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideMainConfigInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public MainConfigInteractor get() {
        // The message marks provideMainConfigInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideMainConfigInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainConfigInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideMainConfigInteractorFactory(module);
    }
}
