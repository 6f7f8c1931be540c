/*
 * Drives the award dialog's network steps. It asks LoginInteractor to send a verification code to
 * a phone, and binds a payout account by logging in with account, name, phone and code. Both
 * requests go through RxSchedulers.ioToMain() and register their subscriptions with the
 * EventPresenter base through addDisposable. A successful login saves the returned user, posts
 * ZenithUpdateUserInfoEvent on the EventBus and reports success to the view; an error reports
 * failure.
 */
package com.dalsaria.zenith.library.ui.money;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class ZenithAwardPresenter extends EventPresenter implements ZenithAwardContract.Presenter {

    @Inject
    LoginInteractor accountInteractor;
    @Inject
    UserInteractor userInteractor;

    /**
     * Held weakly so that holding the presenter does not keep the dialog reachable.
     */
    private WeakReference<ZenithAwardContract.View> viewRef;

    @Inject
    ZenithAwardPresenter(Presenter view) {
        viewRef = new WeakReference<>((ZenithAwardContract.View) view);
    }

    @Override
    public void requestLogin(String phone) {
        accountInteractor.requestCode(phone)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompleteCompat() {
                        // The code request emits no value: it completes once the server has sent the code.
                        viewRef.get().showToast("验证码已发送");
                    }
                });
    }

    @Override
    public void bindAccount(String aliPay, String aliName, String phone, String code) {
        // login receives the account before the name, the reverse of the dialog's field order.
        accountInteractor.login(aliPay, aliName, phone, code)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base error handling runs first, then the view switches to the
                        // failure tip.
                        super.onErrorCompat(e);
                        viewRef.get().showResult(false);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // The user is saved before the update event is posted and before the view
                        // shows success.
                        userInteractor.saveUser(user);
                        EventBus.getInstance().post(new ZenithUpdateUserInfoEvent());
                        viewRef.get().showResult(true);
                    }
                });
    }

    /**
     * Passes the view to the base class's attachTo; the dialog calls this right after injection.
     */
    public void attachView(com.dalsaria.mvparchitecture.presenter.Presenter view) {
        attachTo(view);
    }
}
