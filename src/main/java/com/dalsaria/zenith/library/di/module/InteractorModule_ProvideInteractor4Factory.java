package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;

/**
 * Factory for provideInteractor4. Each get calls the module again and yields a new
 * ExplainInteractor typed as ExplainConfigInteractor.
 */
public final class InteractorModule_ProvideInteractor4Factory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideInteractor4Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public ExplainConfigInteractor get() {
        // The message marks provideInteractor4 as non-nullable.
        return Preconditions.checkNotNull(module.provideInteractor4(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExplainConfigInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor4Factory(module);
    }
}
