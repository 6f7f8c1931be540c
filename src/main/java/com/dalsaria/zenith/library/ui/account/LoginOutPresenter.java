/*
 * Backs LoginOutDialog's logout button by querying the injected UserInteractor and tracking the
 * subscription through the inherited presenter. The view is held only through a weak reference.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class LoginOutPresenter extends EventPresenter implements LoginOutContract.Presenter {

    private WeakReference<LoginOutContract.LoginOutView> viewRef;

    @Inject UserInteractor accountInteractor;

    @Inject
    LoginOutPresenter(Presenter viewer) {
        viewRef = new WeakReference<>((LoginOutContract.LoginOutView) viewer);
    }

    /**
     * Runs isSupported through RxSchedulers.background() and hands the Disposable to the inherited
     * addDisposable as soon as the subscription starts. The Boolean result is received and
     * dropped.
     */
    public void logout() {
        accountInteractor.isSupported()
                .compose(RxSchedulers.background())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribed(io.reactivex.disposables.Disposable disposable) {
                        LoginOutPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onResult(Boolean aBoolean) {

                    }
                });
    }
}
