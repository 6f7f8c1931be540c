package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;

/**
 * Factory for provideLoginInteractor. Each get calls the module and returns a new CashInteractor
 * typed as LoginInteractor.
 */
public final class InteractorModule_ProvideLoginInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideLoginInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public LoginInteractor get() {
        // The message marks provideLoginInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideLoginInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideLoginInteractorFactory(module);
    }
}
