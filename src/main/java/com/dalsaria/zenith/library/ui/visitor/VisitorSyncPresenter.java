/*
 * Runs the visitor sync flow against UserInteractor and reports back to the dialog through a weak
 * reference. loadUser reads the local user and passes it to showUser. syncUser sends a request; on
 * a response it calls refreshUser, which fetches the remote user, posts ZenithUpdateUserInfoEvent,
 * closes the dialog through onConfirm and shows a success toast. Each subscription's Disposable is
 * handed to addDisposable.
 */
package com.dalsaria.zenith.library.ui.visitor;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class VisitorSyncPresenter
        extends EventPresenter
        implements VisitorSyncContract.Presenter {

    /**
     * Weak so the presenter does not keep the dialog alive; get() returns null once the dialog has
     * been collected.
     */
    WeakReference<VisitorSyncContract.IViewer> viewRef;
    /**
     * Set by VisitorSyncPresenterMembersInjector after construction, so it is still null inside
     * the constructor.
     */
    @Inject UserInteractor userInteractor;

    /**
     * viewer must implement VisitorSyncContract.IViewer, or the cast throws ClassCastException.
     */
    @Inject public VisitorSyncPresenter(Presenter viewer) {
        this.viewRef = new WeakReference<>((VisitorSyncContract.IViewer) viewer);
    }

    @Override public void syncUser() {
        userInteractor.getHttpResponse()
                .compose(RxSchedulers.ioToMainForResponse())
                .subscribe(new CompatObserver<ZenithBaseHttpResponse>() {
                    @Override public void onSubscribeCompat(Disposable d) {
                        // Each subscription is attached to this presenter through
                        // addDisposable.
                        VisitorSyncPresenter.this.addDisposable(d);
                    }

                    // The response body is not read; any emitted response leads to refreshUser.
                    @Override public void onNextCompat(ZenithBaseHttpResponse o) {
                        refreshUser();
                    }

                    // The error message is shown as a toast after the base handling runs.
                    @Override public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    @Override public void refreshUser() {
        userInteractor.getRemoteUser()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override public void onSubscribeCompat(Disposable d) {
                        VisitorSyncPresenter.this.addDisposable(d);
                    }

                    // The update event is posted before the dialog closes and the toast appears;
                    // the fetched user itself is not passed on.
                    @Override public void onNextCompat(ZenithUser o) {
                        EventBus.getInstance().post(new ZenithUpdateUserInfoEvent());
                        viewRef.get().onConfirm();
                        viewRef.get().showToast("同步成功");
                    }
                });
    }

    /**
     * Errors here and in refreshUser go to CompatObserver's default handling, because neither
     * observer overrides onErrorCompat.
     */
    @Override public void loadUser() {
        userInteractor.getLocalUser()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override public void onSubscribeCompat(Disposable d) {
                        VisitorSyncPresenter.this.addDisposable(d);
                    }

                    @Override public void onNextCompat(ZenithUser o) {
                        viewRef.get().showUser(o);
                    }
                });
    }
}
