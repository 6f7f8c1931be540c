/*
 * Presenter for the debug panel; it holds its view weakly and receives a SettingInteractor by
 * field injection after construction.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.wangjie.weaving.api.annotation.build.BuildCondition;

@BuildCondition(condition = "publish==true")
public class DebugPanelPresenter extends EventPresenter implements DebugPanelContract.Presenter {

    @Inject
    SettingInteractor interactor;

    private WeakReference<DebugPanelContract.View> viewRef;

    @Inject
    public DebugPanelPresenter(Presenter view) {
        // The injected Presenter must also implement DebugPanelContract.View, or this cast throws
        // ClassCastException; the weak reference lets the view be collected while the presenter
        // lives on.
        this.viewRef = new WeakReference<>((DebugPanelContract.View) view);
    }

    @BuildCondition(condition = "publish==true", replacement = "{ return true; }")
    @Override
    public boolean isDebugEnabled() {
        // As written, this always reports debugging as enabled.
        return true;
    }

    @Override
    public void setDebugEnabled(boolean debugEnabled) {
    }
}
