package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;

/**
 * Factory for provideRankingInteractor. Each get yields a new login-package RankingInteractor,
 * typed as the explain one.
 */
public final class InteractorModule_ProvideRankingInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideRankingInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public RankingInteractor get() {
        // The message marks provideRankingInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideRankingInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RankingInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideRankingInteractorFactory(module);
    }
}
