package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;

/**
 * Factory for provideExplainConfigInteractor. Each get calls the module again and yields a new
 * ExplainInteractor typed as ExplainConfigInteractor.
 */
public final class InteractorModule_ProvideExplainConfigInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideExplainConfigInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public ExplainConfigInteractor get() {
        // The message marks provideExplainConfigInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideExplainConfigInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExplainConfigInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideExplainConfigInteractorFactory(module);
    }
}
