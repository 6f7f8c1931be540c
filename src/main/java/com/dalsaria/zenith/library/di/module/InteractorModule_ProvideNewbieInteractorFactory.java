package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;

/**
 * Factory for provideNewbieInteractor. Each get calls the module and returns a new login-package
 * NewbieInteractor.
 */
public final class InteractorModule_ProvideNewbieInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideNewbieInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public NewbieInteractor get() {
        // The message marks provideNewbieInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideNewbieInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewbieInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideNewbieInteractorFactory(module);
    }
}
