package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor;

/**
 * Factory for provideGuideVideoInteractor. Each get returns a new SplashGuideVideoInteractor, since
 * the module is called every time.
 */
public final class InteractorModule_ProvideGuideVideoInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideGuideVideoInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public GuideVideoInteractor get() {
        // The message marks provideGuideVideoInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideGuideVideoInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GuideVideoInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideGuideVideoInteractorFactory(module);
    }
}
