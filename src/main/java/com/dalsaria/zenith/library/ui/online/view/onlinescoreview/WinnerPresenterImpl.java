/*
 * Loads winner data through OnlineInteractor and hands it as a view model to the winners view,
 * which is held by a weak reference. loadWinners fetches on the io scheduler, wraps the result and
 * delivers it on the main thread. requestLogin passes its string to the interactor's deleteComment
 * and ignores the result. Both subscriptions are handed to addDisposable.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class WinnerPresenterImpl extends EventPresenter implements WinnerContract.WinnerPresenter {

    /**
     * A weak reference does not keep the view reachable and reads as null once the view is
     * collected.
     */
    private WeakReference<OnlineWinnerView> viewRef;
    @Inject
    OnlineInteractor interactor;

    @Inject
    public WinnerPresenterImpl(Viewer view) {
        // The cast throws ClassCastException at construction if the Viewer is not an
        // OnlineWinnerView.
        viewRef = new WeakReference<>((OnlineWinnerView) view);
    }

    @Override
    public void loadWinners() {
        interactor.getWinnerInfo().compose(RxSchedulers.io())
                .map(o -> new ZenithOnLineWinnerVM((OnlineWinnerComb) o))
                .compose(RxSchedulers.main())
                .subscribe(new CompatObserver<ZenithOnLineWinnerVM>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineWinnerVM zenithOnLineWinnerVM) {
                        // The view may be gone by the time data arrives, and a null reference
                        // simply drops the result.
                        OnlineWinnerView onlineWinnerView = viewRef.get();
                        if (onlineWinnerView != null) {
                            onlineWinnerView.showWinners(zenithOnLineWinnerVM);
                        }
                    }
                });
    }

    @Override
    public void requestLogin(String answer) {
        // Unlike loadWinners, no scheduler compose is applied here, and each emitted value is
        // ignored.
        interactor.deleteComment(answer).subscribe(new CompatObserver<Void>() {
            @Override
            public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNextCompat(Void aVoid) {
            }
        });
    }
}
