package com.dalsaria.zenith.library.di;

import a.a.e;

import android.content.Context;
import android.support.annotation.aa;

/**
 * Delegates on every call, so the result is null once the presenter has been collected.
 */
public final class ContextProvider implements e<Context> {
    private final ViewModule module;

    public ContextProvider(ViewModule module) {
        // Checked only when assertions are enabled. Otherwise a null module fails on first use.
        assert module != null;
        this.module = module;
    }

    @aa
    public Context provideContext() {
        return module.getContext();
    }

    public static e<Context> create(ViewModule module) {
        return new ContextProvider(module);
    }

    @Override
    @aa
    public Context a() {
        return provideContext();
    }
}
