package com.dalsaria.zenith.library.di;

import a.a.e;
import a.a.k;

import com.dalsaria.mvparchitecture.presenter.Presenter;

public final class ViewProvider implements e<Presenter> {

    private final ViewModule module;

    public ViewProvider(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Reads the weak reference on every call, so module.getView() can yield null here after the
     * presenter is collected.
     */
    public Presenter provideView() {
        return k.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<Presenter> create(ViewModule module) {
        return new ViewProvider(module);
    }

    @Override
    public Presenter a() {
        return provideView();
    }
}
