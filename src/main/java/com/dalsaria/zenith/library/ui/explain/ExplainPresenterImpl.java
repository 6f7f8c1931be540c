/*
 * Loads the explain-page configuration and hands it to the view. The constructor receives the view
 * as a Presenter and casts it to ExplainView. The interactor field is filled by members injection
 * after construction, so loadConfig only works once that injection has run. Each load subscribes
 * to interactor.getExplainConfig() composed with RxSchedulers.ioToMain(). The subscription is
 * registered through the base class's addDisposable, and every emitted config is passed to
 * showConfig on the referenced view.
 */
package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Description : 说明页面Presenter
 */

public class ExplainPresenterImpl extends EventPresenter implements ZenithExplainContract.ExplainPresenter{

    /**
     * Left null by the constructor; ExplainPresenterImplMembersInjector sets it.
     */
    @Inject
    ExplainConfigInteractor interactor;

    /**
     * Weak reference, so the presenter does not by itself keep the view reachable.
     */
    WeakReference<ZenithExplainContract.ExplainView> viewRef;

    @Inject
    public ExplainPresenterImpl(Presenter view ) {
        // Throws ClassCastException if the supplied Presenter is not a
        // ZenithExplainContract.ExplainView.
        viewRef = new WeakReference<>((ZenithExplainContract.ExplainView)view);
    }

    @Override
    public void loadConfig() {
        // Called from the activity's onResume, so a new subscription is made on every resume.
        interactor.getExplainConfig()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<ZenithExplainConfig>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable disposable) {
                        // Hands the disposable to EventPresenter so the base class holds on to it.
                        ExplainPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithExplainConfig config) {
                        viewRef.get().showConfig(config);
                    }
                });
    }


}
