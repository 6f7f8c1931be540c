package com.dalsaria.zenith.library.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;

/**
 * Factory for provideSettingInteractor. Each get calls the module and returns a new
 * PublishFlagInteractor as SettingInteractor.
 */
public final class InteractorModule_ProvideSettingInteractorFactory
        implements Factory {
    private final InteractorModule module;

    public InteractorModule_ProvideSettingInteractorFactory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public SettingInteractor get() {
        // The message marks provideSettingInteractor as non-nullable.
        return Preconditions.checkNotNull(module.provideSettingInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SettingInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideSettingInteractorFactory(module);
    }
}
