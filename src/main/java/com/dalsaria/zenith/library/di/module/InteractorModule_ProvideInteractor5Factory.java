package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;

/**
 * Factory for provideInteractor5. Each get yields a new login-package RankingInteractor, typed as
 * the explain one.
 */
public final class InteractorModule_ProvideInteractor5Factory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideInteractor5Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public RankingInteractor get() {
        // The message marks provideInteractor5 as non-nullable.
        return Preconditions.checkNotNull(module.provideInteractor5(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RankingInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor5Factory(module);
    }
}
