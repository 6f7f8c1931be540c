/*
 * Dagger-style factory that hands out the Context from a ViewModule. Each get() reads it again, so
 * it returns null once the module's presenter has been collected.
 */
package com.dalsaria.zenith.library.di;

import dagger.internal.Factory;

import android.content.Context;
import android.support.annotation.Nullable;

public final class ContextProvider implements Factory<Context> {
    private final ViewModule module;

    public ContextProvider(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    @Nullable
    public Context provideContext() {
        return module.getContext();
    }

    public static Factory<Context> create(ViewModule module) {
        return new ContextProvider(module);
    }

    @Override
    @Nullable
    public Context get() {
        return provideContext();
    }
}
