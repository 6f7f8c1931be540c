package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

/**
 * Factory for provideUserInteractor. get calls the module every time, so each call yields a new
 * login-package LoginInteractor.
 */
public final class InteractorModule_ProvideUserInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideUserInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public UserInteractor get() {
        // The message marks provideUserInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideUserInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideUserInteractorFactory(module);
    }
}
