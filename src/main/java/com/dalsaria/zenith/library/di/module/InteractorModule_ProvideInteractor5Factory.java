package com.dalsaria.zenith.library.di.module;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;

/**
 * Factory for provideInteractor5. Each get yields a new login-package RankingInteractor, typed as
 * the explain one.
 */
public final class InteractorModule_ProvideInteractor5Factory
        implements e {
    private final InteractorModule module;

    @Override
    public Object a() {
        // Untyped entry point that only forwards to get.
        return get();
    }

    public InteractorModule_ProvideInteractor5Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public RankingInteractor get() {
        // The message marks provideInteractor5 as non-nullable.
        return k.a(module.provideInteractor5(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<RankingInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor5Factory(module);
    }
}
