/*
 * Declares empty view and presenter contracts for the mid-game loss dialog. The view side extends
 * Presenter, the type the presenters here receive as their view.
 */
package com.dalsaria.zenith.library.ui.online.view.midlose;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;

public interface MidloseContract {
    interface MidloseViewContract extends Presenter {

    }

    interface MidlosePresenterContract extends BasePresenter {

    }
}
