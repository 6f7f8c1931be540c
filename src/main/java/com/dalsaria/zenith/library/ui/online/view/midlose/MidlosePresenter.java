/*
 * Holds the mid-loss dialog through a weak reference, so the presenter does not keep the dialog in
 * memory. It declares no methods beyond those inherited from EventPresenter.
 */
package com.dalsaria.zenith.library.ui.online.view.midlose;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MidlosePresenter extends EventPresenter implements MidloseContract.MidlosePresenterContract {

    private WeakReference<MidloseDialog> viewRef;

    @Inject
    MidlosePresenter(Presenter view) {
        // The cast throws ClassCastException if the injected view is not a MidloseDialog.
        this.viewRef = new WeakReference<>((MidloseDialog) view);
    }

}
