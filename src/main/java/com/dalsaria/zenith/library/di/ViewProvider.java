/*
 * Dagger-style factory that returns the module's presenter on every get().
 */
package com.dalsaria.zenith.library.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.mvparchitecture.presenter.Presenter;

public final class ViewProvider implements Factory<Presenter> {

    private final ViewModule module;

    public ViewProvider(ViewModule module) {
        assert module != null;
        this.module = module;
    }

    public Presenter provideView() {
        // Unlike the context, the presenter is required here: once the weak reference is cleared,
        // this throws a NullPointerException with that message.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Presenter> create(ViewModule module) {
        return new ViewProvider(module);
    }

    @Override
    public Presenter get() {
        return provideView();
    }
}
