/*
 * Pairs the waiting view with its presenter. The presenter loads the user and renders a URL as a
 * QR bitmap, and the view receives these through showUser and showQrCode. The view contract also
 * extends View.OnClickListener, so each implementation handles its own clicks.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import android.graphics.Bitmap;
import android.view.View;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public interface WaitingContract {

    public interface WaitingViewContract extends View.OnClickListener, Presenter {

        void showQrCode(Bitmap bitmap);

        void showUser(ZenithUser user);

    }

    public interface WaitingPresenterContract extends BasePresenter {

        void requestLogin(String url);

        void loadUser();

    }

}
