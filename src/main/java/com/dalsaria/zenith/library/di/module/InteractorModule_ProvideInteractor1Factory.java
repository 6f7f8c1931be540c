package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

/**
 * Factory for provideInteractor1. get calls the module every time, so each call yields a new
 * login-package LoginInteractor.
 */
public final class InteractorModule_ProvideInteractor1Factory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideInteractor1Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public UserInteractor get() {
        // The message marks provideInteractor1 as non-nullable.
        return Preconditions.checkNotNull(module.provideInteractor1(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor1Factory(module);
    }
}
