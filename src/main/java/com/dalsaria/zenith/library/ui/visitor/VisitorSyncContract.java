/*
 * Pairs the sync dialog's view callbacks (show a user, confirm) with the presenter's load, sync
 * and refresh steps, so each side only depends on this contract.
 */
package com.dalsaria.zenith.library.ui.visitor;

import android.view.View;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public interface VisitorSyncContract {

    interface IViewer extends View.OnClickListener, Viewer {
        void showUser(ZenithUser user);

        void onConfirm();
    }

    interface Presenter extends com.dalsaria.mvparchitecture.base.BasePresenter {
        void loadUser();

        void syncUser();

        void refreshUser();
    }
}
