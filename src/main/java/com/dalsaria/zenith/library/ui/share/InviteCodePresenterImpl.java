/*
 * Submits an invite code and reacts to the result for the invite-code dialog. requestLogin looks
 * up a user by the code, saves any user it receives and posts ZenithUpdateUserInfoEvent. On
 * completion it shows a success toast and asks the view to close. On error it shows a retry toast
 * and leaves the view open. The view is held weakly, and userInteractor is injected only after
 * construction.
 */
package com.dalsaria.zenith.library.ui.share;

import android.util.Log;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class InviteCodePresenterImpl extends EventPresenter implements InviteCodeContract.Presenter {
    public static final String TAG = InviteCodePresenterImpl.class.getSimpleName();
    private WeakReference<InviteCodeContract.View> viewRef;
    @Inject
    UserInteractor userInteractor;

    @Inject
    InviteCodePresenterImpl(Presenter view) {
        // The injected Presenter is cast to the contract view; an object that does not implement
        // it throws ClassCastException here.
        viewRef = new WeakReference<>((InviteCodeContract.View) view);
    }

    @Override
    public void requestLogin(String inviteCode) {
        userInteractor.getUserByName(inviteCode).compose(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to addDisposable from EventPresenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        // The success toast and the dismissal happen here, not in onNext, so they
                        // run even when onNext saved nothing.
                        super.onComplete();
                        viewRef.get().showToast("提交成功");
                        viewRef.get().onConfirm();
                    }

                    @Override
                    public void onNext(ZenithUser user) {
                        if (user != null) {
                            // The save result is only logged; the event is posted whether or not
                            // the save succeeded.
                            boolean saved = userInteractor.saveUser(user);
                            EventBus.getDefault().post(new ZenithUpdateUserInfoEvent());
                            Log.d(TAG, "user.getInviteUsed():" + user.getInviteUsed() + ":saveLoginInfoSync:" + saved);
                        }
                    }

                    @Override
                    public void onError(RxCompatException throwable) {
                        super.onError(throwable);
                        viewRef.get().showToast("提交失败，请重试");
                    }
                });
    }

}
