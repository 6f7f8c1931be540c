package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;

/**
 * Factory for provideInteractor6. Each get calls the module and returns a new CashInteractor typed
 * as LoginInteractor.
 */
public final class InteractorModule_ProvideInteractor6Factory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideInteractor6Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public LoginInteractor get() {
        // The message marks provideInteractor6 as non-nullable.
        return Preconditions.checkNotNull(module.provideInteractor6(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor6Factory(module);
    }
}
