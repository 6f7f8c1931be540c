package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor;

/**
 * Factory for provideInteractor3. Each get returns a new SplashGuideVideoInteractor, since the
 * module is called every time.
 */
public final class InteractorModule_ProvideInteractor3Factory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideInteractor3Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public GuideVideoInteractor get() {
        // The message marks provideInteractor3 as non-nullable.
        return Preconditions.checkNotNull(module.provideInteractor3(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GuideVideoInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor3Factory(module);
    }
}
