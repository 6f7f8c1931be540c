/*
 * Pairs the invite-code dialog's view callback with the presenter call that submits a code for
 * login.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.mvparchitecture.viewer.Viewer;

public interface InviteCodeContract {

    interface View extends Viewer {
        void onConfirm();
    }

    interface Presenter extends com.dalsaria.mvparchitecture.base.BasePresenter {
        void requestLogin(String code);
    }
}
