/*
 * Contract between the award dialog and its presenter: the presenter requests a verification code
 * and binds the payout account, and the view shows the result.
 */
package com.dalsaria.zenith.library.ui.money;

import com.dalsaria.mvparchitecture.base.BasePresenter;

public interface ZenithAwardContract {

    interface View extends com.dalsaria.mvparchitecture.presenter.Presenter {
        void showResult(Boolean aBoolean);
    }

    interface Presenter extends BasePresenter {
        void requestLogin(String phone);

        void bindAccount(String aliPay, String aliName, String phone, String code);
    }

}
