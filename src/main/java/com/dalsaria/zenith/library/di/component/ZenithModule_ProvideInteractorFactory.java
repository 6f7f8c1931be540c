/*
 * Dagger factory that turns ZenithModule.provideInteractor into a Provider. get calls the module
 * on every call and keeps no cache of its own, which is why DaggerZenithComponent wraps it in
 * DoubleCheck.
 */
package com.dalsaria.zenith.library.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;

public final class ZenithModule_ProvideInteractorFactory implements Factory {
    private final ZenithModule module;

    public ZenithModule_ProvideInteractorFactory(ZenithModule module) {
        assert module != null;
        this.module = module;
    }

    public PreferenceInteractor get() {
        // A null from the module becomes a NullPointerException with this message rather than
        // being returned to callers.
        return Preconditions.checkNotNull(module.provideInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferenceInteractor> create(ZenithModule module) {
        return new ZenithModule_ProvideInteractorFactory(module);
    }

    /**
     * Proxies {@link ZenithModule#provideInteractor()}.
     */
    public static PreferenceInteractor proxyProvideInteractor(ZenithModule instance) {
        // Unlike get, this calls the module directly without the Preconditions.checkNotNull step.
        return instance.provideInteractor();
    }
}
