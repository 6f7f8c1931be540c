/*
 * Supplies data to the waiting view. loadUser reads the local user and hands it to the view. The
 * view's showUser builds a share URL and calls requestLogin, which renders that URL as a QR bitmap
 * and passes it back to showQrCode. Both subscriptions hand their Disposable to the inherited
 * addDisposable. The view is held weakly.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class WaitingPresenter extends EventPresenter implements WaitingContract.WaitingPresenterContract {

    /**
     * Filled by the members injector after construction, so it is still null inside the
     * constructor.
     */
    @Inject
    UserInteractor interactor;

    private WeakReference<WaitingView> viewRef;

    @Inject
    public WaitingPresenter(Presenter view) {
        // The cast throws ClassCastException unless the view is a WaitingView.
        this.viewRef = new WeakReference<>((WaitingView) view);
    }

    @Override
    public void loadUser() {
        interactor.getLocalUser()
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the inherited addDisposable so it is tracked
                        // with the presenter's other subscriptions.
                        WaitingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(ZenithUser user) {
                        // The user goes to showUser, which starts the QR request through
                        // requestLogin.
                        viewRef.get().showUser(user);
                    }
                });
    }

    @Override
    public void requestLogin(String shareUrl) {
        // The map sits after the background composes and before main(). QR encoding and bitmap
        // delivery therefore use different schedulers.
        Observable.just(shareUrl)
                .compose(RxSchedulers.background())
                .compose(RxSchedulers.background())
                .map(BitmapFunction.getInstance())
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        WaitingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Passes the bitmap to showQrCode, which puts it into the QR image view.
                        viewRef.get().showQrCode(bitmap);
                    }
                });
    }

}
