package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.CodeVerifyInteractor;

/**
 * Factory for provideCodeVerifyInteractor. Each get returns a new StatisticsInteractor typed as
 * CodeVerifyInteractor, made by the module.
 */
public final class InteractorModule_ProvideCodeVerifyInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideCodeVerifyInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public CodeVerifyInteractor get() {
        // The message marks provideCodeVerifyInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideCodeVerifyInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CodeVerifyInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideCodeVerifyInteractorFactory(module);
    }
}
