/*
 * Pairs the share dialog's callback for showing a QR bitmap with the presenter call that requests
 * one.
 */
package com.dalsaria.zenith.library.ui.share;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.viewer.Viewer;

public interface ShareContract {

    interface View extends Viewer {
        void showQrCode(Bitmap bitmap);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.base.BasePresenter {
        void requestQrCode();
    }
}
