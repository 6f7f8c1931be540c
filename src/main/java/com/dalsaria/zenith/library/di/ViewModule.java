/*
 * Dagger module that provides the current presenter and its context, and holds the presenter only
 * weakly.
 */
package com.dalsaria.zenith.library.di;

import dagger.Module;
import dagger.Provides;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.scope.PerService;

import java.lang.ref.WeakReference;

@PerService
@Module
public class ViewModule {

    /**
     * The weak reference lets the presenter be collected while this module lives on; after that,
     * both providers below return null.
     */
    private WeakReference<Presenter> viewRef;

    public ViewModule(Presenter view) {
        viewRef = new WeakReference<Presenter>(view);
    }

    @Provides
    public Presenter getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Provides
    @Nullable
    public Context getContext() {
        if (viewRef != null) {
            Presenter presenter = viewRef.get();
            if (presenter != null) {
                return presenter.getContext2();
            }
        }
        return null;
    }

}
