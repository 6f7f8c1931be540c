package com.dalsaria.mvparchitecture.contract;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.AttachableView;

/**
 * A presenter that attaches itself to its view ({@link Presenter}) and, when the view releases it,
 * ends its work in {@link #onDestroy()}. bind, onSuccess and addLifecycleView are other names of
 * attachTo.
 */
public interface ViewAttachable extends AttachableView {

    void attachTo(Presenter viewer);

    void disposeAll();

    void onDestroy();

    default void bind(Presenter viewer) {
        attachTo(viewer);
    }

    default void onSuccess(Presenter viewer) {
        attachTo(viewer);
    }

    default void addLifecycleView(Presenter viewer) {
        attachTo(viewer);
    }

    @Override
    default void attachPresenter(Presenter viewer) {
        attachTo(viewer);
    }

    @Override
    default void onStart() {
    }

    @Override
    default void onStop() {
    }

    @Override
    default void release() {
        onDestroy();
    }
}
