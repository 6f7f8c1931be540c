package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;

/**
 * Factory for provideInteractor11. Each get calls the module and returns a new login-package
 * RedpacketInteractor instance.
 */
public final class InteractorModule_ProvideInteractor11Factory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideInteractor11Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public RedpacketInteractor get() {
        // The message marks provideInteractor11 as non-nullable.
        return Preconditions.checkNotNull(module.provideInteractor11(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RedpacketInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor11Factory(module);
    }
}
