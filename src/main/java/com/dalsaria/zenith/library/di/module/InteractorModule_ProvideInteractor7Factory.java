package com.dalsaria.zenith.library.di.module;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;

/**
 * Factory for provideInteractor7. Each get calls the module and returns a new
 * PublishFlagInteractor as SettingInteractor.
 */
public final class InteractorModule_ProvideInteractor7Factory
        implements e {
    private final InteractorModule module;

    @Override
    public Object a() {
        // Untyped entry point that only forwards to get.
        return get();
    }

    public InteractorModule_ProvideInteractor7Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public SettingInteractor get() {
        // The message marks provideInteractor7 as non-nullable.
        return k.a(module.provideInteractor7(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<SettingInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor7Factory(module);
    }
}
