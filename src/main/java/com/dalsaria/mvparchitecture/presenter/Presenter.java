/*
 * Contract for a presenter that exposes its context, shows toasts and progress, and registers
 * lifecycle views and releasables, with each registration returning the presenter for chaining.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;

public interface Presenter {

    /**
     * Implementers give this or {@link #getViewerContext()}; each hands on to the other.
     */
    @Nullable
    default Context getContext2() {
        // BasePresenter overrides getContext2, so for its subclasses getViewerContext returns the
        // weakly held context.
        return getViewerContext();
    }

    @Nullable
    default Context getViewerContext() {
        return getContext2();
    }

    void showToast(String msg);

    void showToastRes(int resId);

    void showProgress(String msg);

    void showProgressRes(int resId);

    void dismissProgress();

    Presenter addLifecycleView(LifecycleView view);

    Presenter onSuccess(Releasable releasable);

}
