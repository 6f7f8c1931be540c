package com.dalsaria.zenith.library.di.module;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;

/**
 * Factory for provideInteractor6. Each get calls the module and returns a new CashInteractor typed
 * as LoginInteractor.
 */
public final class InteractorModule_ProvideInteractor6Factory
        implements e {
    private final InteractorModule module;

    @Override
    public Object a() {
        // Untyped entry point that just forwards to get.
        return get();
    }

    public InteractorModule_ProvideInteractor6Factory(InteractorModule module) {
        assert module != null;
        this.module = module;
    }

    public LoginInteractor get() {
        // The message marks provideInteractor6 as non-nullable.
        return k.a(module.provideInteractor6(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<LoginInteractor> create(InteractorModule module) {
        return new InteractorModule_ProvideInteractor6Factory(module);
    }
}
