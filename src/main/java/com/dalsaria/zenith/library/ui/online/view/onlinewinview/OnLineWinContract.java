/*
 * Declares the two roles of the win screen: a presenter started through loadWin, and a view that
 * receives the resulting ZenithOnLineWinVM through showWin.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

public interface OnLineWinContract {
    interface OnLineWinViewContract extends Viewer {
        void showWin(ZenithOnLineWinVM vm);
    }

    interface OnLineWinPresenter extends BasePresenter {
        void loadWin();
    }
}
