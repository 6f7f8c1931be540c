/*
 * MVP contract for the winners screen: the view receives a ready ZenithOnLineWinnerVM, and the
 * presenter loads winners and takes a string through requestLogin.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

public interface WinnerContract {

    interface WinnerView extends Viewer {
        void showWinners(ZenithOnLineWinnerVM vm);
    }

    interface WinnerPresenter extends BasePresenter {
        void loadWinners();
        void requestLogin(String answer);
    }

}
