/*
 * A no-op view: attaching registers it with the presenter, so that presenter's onStart, onStop and
 * release reach these empty hooks.
 */
package com.dalsaria.mvparchitecture.view;

import com.dalsaria.mvparchitecture.presenter.Presenter;

public class BaseView implements AttachableView {

    @Override public void attachPresenter(Presenter presenter) {
        presenter.addLifecycleView(this);
    }

    @Override public void onStart() {

    }

    @Override public void onStop() {

    }

    @Override public void release() {

    }
}
