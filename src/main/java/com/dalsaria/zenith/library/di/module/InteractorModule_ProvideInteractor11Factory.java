package com.dalsaria.zenith.library.di.module;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;

/**
 * Factory for provideInteractor11. Each get calls the module and returns a new login-package
 * RedpacketInteractor instance.
 */
public final class InteractorModule_ProvideInteractor11Factory
        implements e {
    private final InteractorModule module;

    @Override
    public Object a() {
        // Untyped entry point that only forwards to get.
        return get();
    }

    public InteractorModule_ProvideInteractor11Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public RedpacketInteractor get() {
        // The message marks provideInteractor11 as non-nullable.
        return k.a(module.provideInteractor11(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<RedpacketInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor11Factory(module);
    }
}
