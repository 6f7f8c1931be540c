package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;

/**
 * Factory for provideOnlineInteractor. Each get asks the module again and returns a new
 * OnlineGameInteractor.
 */
public final class InteractorModule_ProvideOnlineInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideOnlineInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public OnlineInteractor get() {
        // The message marks provideOnlineInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideOnlineInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OnlineInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideOnlineInteractorFactory(module);
    }
}
