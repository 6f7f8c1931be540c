/*
 * Presenter of the win screen. loadWin takes the online status from the injected OnlineInteractor,
 * maps each item to a ZenithOnLineWinVM, and hands it to the view. The mapping sits between the
 * background and mainThread scheduler transforms, so showWin is called after the main-thread
 * switch. The view is held only weakly, so the presenter does not keep a discarded view alive. The
 * interactor must be set by field injection before loadWin is called, or it fails with a
 * NullPointerException.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class OnLineWinPresenterImpl extends EventPresenter implements OnLineWinContract.OnLineWinPresenter {

    @Inject
    OnlineInteractor interactor;

    private WeakReference<OnLineWinView> viewRef;

    @Inject
    public OnLineWinPresenterImpl(Viewer view) {
        // The Viewer must actually be an OnLineWinView, or this cast throws ClassCastException.
        this.viewRef = new WeakReference<OnLineWinView>((OnLineWinView) view);
    }

    /**
     * 拉取二级页面信息.
     */
    @Override
    public void loadWin() {
        interactor.getOnlineStatus().compose(RxSchedulers.background())
                .map(ToWinViewModelMapper.getInstance())
                .compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<ZenithOnLineWinVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The subscription is passed to the base presenter through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineWinVM onLineWinVM) {
                        OnLineWinView view = viewRef.get();
                        // The view may already have been garbage-collected; in that case the
                        // result is dropped.
                        if (view != null) {
                            view.showWin(onLineWinVM);
                        }
                    }
                });
    }
}
