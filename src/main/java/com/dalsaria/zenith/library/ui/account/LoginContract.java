/*
 * Pairs a login presenter with the view it drives. The view asks to start, retry the QR code,
 * report it shown, log in or release, and the presenter answers through prepare, QR display,
 * finishView and close.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.BaseViewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;

public interface LoginContract {

  interface Presenter extends BasePresenter {

    void start();

    void retryLoadQrCode();

    void onQrCodeShown();

    void requestLogin(String unionid);

    void release();
  }

  interface LoginView extends BaseViewer {

    void onPrepare();

    void finishView();

    void showQrCode(QrCodeComb codeComb);

    void showQrImage(String qrImageUrl, String qrImageText);

    void close();
  }
}
