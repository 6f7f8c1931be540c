package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;

/**
 * Factory for provideRedpacketInteractor. Each get calls the module and returns a new login-package
 * RedpacketInteractor instance.
 */
public final class InteractorModule_ProvideRedpacketInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideRedpacketInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public RedpacketInteractor get() {
        // The message marks provideRedpacketInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideRedpacketInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RedpacketInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideRedpacketInteractorFactory(module);
    }
}
