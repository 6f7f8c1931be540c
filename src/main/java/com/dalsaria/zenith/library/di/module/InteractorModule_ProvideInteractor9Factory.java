package com.dalsaria.zenith.library.di.module;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;

/**
 * Factory for provideInteractor9. Each get calls the module and returns a new login-package
 * NewbieInteractor.
 */
public final class InteractorModule_ProvideInteractor9Factory
        implements e {
    private final InteractorModule module;

    @Override
    public Object a() {
        // Untyped entry point that only forwards to get.
        return get();
    }

    public InteractorModule_ProvideInteractor9Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public NewbieInteractor get() {
        // The message marks provideInteractor9 as non-nullable.
        return k.a(module.provideInteractor9(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<NewbieInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor9Factory(module);
    }
}
