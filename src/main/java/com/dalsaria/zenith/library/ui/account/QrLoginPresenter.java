/*
 * Drives a QR-code login view through RxJava streams, with every callback delivered on the main
 * thread. start and retryLoadQrCode each create a new session id, store it in sessionCache and
 * request a QR for it. onQrCodeShown starts a two-second timer whose ticks call loginWithSession,
 * which reads that stored id back. A successful login, or requestLogin, stops the timer through
 * release. requestLogin and requestVisitLogin log in with a token or as a visitor. Each
 * subscription is registered with addDisposable, and the view is reached only through a weak
 * reference.
 */
package com.dalsaria.zenith.library.ui.account;

import android.text.TextUtils;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.bll.application.info.AppInfo;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.LoginQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.EventPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 登录二维码presenter
 */
public class QrLoginPresenter extends EventPresenter implements LoginContract.Presenter {

    public static final String TAG = QrLoginPresenter.class.getSimpleName();

    /**
     * Handle of the polling timer started by onQrCodeShown, kept apart from the shared disposables
     * so release can stop the polling alone. It is null until onQrCodeShown subscribes, and a
     * second call replaces it.
     */
    private Disposable rotateDisposable;

    /**
     * Holds the session id written by generateSessionId and read back by loginWithSession; each
     * new id overwrites the last.
     */
    @Inject
    PreferenceInteractor sessionCache;
    @Inject
    UserInteractor loginInteractor;

    /**
     * Held weakly so the presenter does not keep the view alive. Callbacks call get() without a
     * null check, so the view must still be reachable when they run.
     */
    private WeakReference<LoginContract.LoginView> viewRef;

    @Inject
    QrLoginPresenter(Presenter view) {
        // The injected Presenter must also be a LoginContract.LoginView, or this cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((LoginContract.LoginView) view);
    }

    @Override
    public void start() {
        // A fresh session id is stored before the request, so later polling uses the session of
        // the QR requested here.
        loginInteractor.getLoginQr(generateSessionId()).observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<LoginQrComb>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {
                QrLoginPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNextCompat(LoginQrComb loginQrComb) {
                // A missing result or QR shows empty URL and text, the same placeholder as the
                // error path.
                if (loginQrComb == null || loginQrComb.getQr() == null) {
                    viewRef.get().showQrImage("", "");
                    return;
                }
                ZenithNetLoginQr qr = loginQrComb.getQr();
                // The image is shown only when the URL is non-empty and getNetQrStatus(0) returns
                // 1; any other case falls back to empty strings.
                if (!TextUtils.isEmpty(qr.getQrUrl()) && qr.getNetQrStatus(0) == 1) {
                    viewRef.get().showQrImage(qr.getQrUrl(), loginQrComb.getText());
                } else {
                    viewRef.get().showQrImage("", "");
                }
            }

            @Override
            public void onErrorCompat(RxCompatException error) {
                super.onErrorCompat(error);
                viewRef.get().showQrImage("", "");
            }
        });
    }

    @Override
    public void retryLoadQrCode() {
        // Also uses a fresh session id. The whole QrCodeComb goes to showQrCode, and an error
        // appears as a toast of its message, not as the empty-image placeholder.
        loginInteractor.getQrCode(generateSessionId(), AppInfo.getInstance().getQrCodeExtra()).observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<QrCodeComb>() {

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        QrLoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(QrCodeComb qrCodeComb) {
                        viewRef.get().showQrCode(qrCodeComb);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException error) {
                        super.onErrorCompat(error);
                        viewRef.get().showToast(error.getMessage());
                    }
                });
    }

    /**
     * Removing the four hyphens from a random UUID turns 36 characters into 32. Storing the id is
     * a side effect each caller relies on.
     */
    private String generateSessionId() {
        String sessionId = UUID.randomUUID().toString().replaceAll("-", "");
        sessionCache.setStringValue(sessionId);
        return sessionId;
    }

    @Override
    public void onQrCodeShown() {
        // interval(0, 2 s) emits 0 at once and then every 2 seconds; take(121) keeps ticks 0 to
        // 120 and then completes, about 240 seconds in all. doOnNext runs onRotateTick before the
        // observer's onNext, so at tick 120 close runs first and loginWithSession still runs once
        // more.
        Observable.interval(0L, 2L, TimeUnit.SECONDS).take(121L).observeOn(RxSchedulers.mainThread()).doOnNext(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onRotateTick((Long) o);
            }
        }).subscribe(new CompatObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {
                // Keeping the disposable in both places lets release stop just this timer while
                // the shared set can still dispose it.
                QrLoginPresenter.this.addDisposable(disposable);
                QrLoginPresenter.this.rotateDisposable = disposable;
            }

            // Timer errors are dropped without calling super, so the base error handling does not
            // run here.
            @Override
            public void onErrorCompat(RxCompatException error) {

            }

            @Override
            public void onNextCompat(Long value) {
                loginWithSession();
            }

            @Override
            public void onCompleteCompat() {
                // Reached only if all 121 ticks arrive before release disposes the timer, that is,
                // when no login succeeded in time.
                viewRef.get().onPrepare();
            }
        });
    }

    /**
     * 计数达到120后关闭界面
     */
    void onRotateTick(Long time) throws Exception {
        // Tick 120, the last one taken, comes 240 seconds after subscribing. Earlier ticks do
        // nothing here.
        if (time < 120L) {
            return;
        }
        Logger2.debug(TAG,"rotateTask:"+time);
        viewRef.get().close();
    }

    @Override
    public void release() {
        // The null check covers release before onQrCodeShown. Only the timer is disposed; other
        // subscriptions stay in the shared set.
        if (rotateDisposable != null) {
            rotateDisposable.dispose();
        }
    }

    @Override
    public void requestLogin(String accountToken) {
        // Stopping the timer first keeps its ticks from firing loginWithSession while the token
        // login is in flight.
        release();
        // Mode 1 is sent with the token; visitor login sends 2 with null, and session polling
        // sends 0.
        loginInteractor.loginWithCode(1, accountToken)
                .observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<ZenithUser>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {
                QrLoginPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNextCompat(ZenithUser user) {
                // Success updates the view, stops polling again and then posts account_login.
                viewRef.get().onPrepare();
                viewRef.get().finishView();
                release();
                postEvent("account_login");
            }

            @Override
            public void onErrorCompat(RxCompatException error) {
                super.onErrorCompat(error);
                viewRef.get().finishView();
            }

            @Override
            public void onCompleteCompat() {
                super.onCompleteCompat();
                // finishView runs on error and on completion, so a success followed by completion
                // calls it twice, once from onNext and once here.
                viewRef.get().finishView();
            }
        });
    }

    /**
     * 游客登陆
     */
    public void requestVisitLogin() {
        Logger2.debug("yl", getClass().getName() + "----------------requestVisitLogin");
        // Unlike requestLogin, this does not call release, so a running polling timer keeps firing
        // during visitor login.
        loginInteractor.loginWithCode(2, null).observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<ZenithUser>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {
                QrLoginPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNextCompat(ZenithUser user) {
                viewRef.get().onPrepare();
                viewRef.get().finishView();
                postEvent("account_login");
            }

            @Override
            public void onErrorCompat(RxCompatException error) {
                super.onErrorCompat(error);
                // On failure only a toast is shown; the view stays open.
                viewRef.get().showToast("登录失败");
            }
        });
    }

    /**
     * Runs on every timer tick and sends whatever id sessionCache holds, normally the one stored
     * by the latest start or retryLoadQrCode.
     */
    public void loginWithSession() {
        String session = sessionCache.getStringValue();
        loginInteractor.loginWithCode(0, session)
                .observeOn(RxSchedulers.mainThread()).subscribe(new CompatObserver<ZenithUser>() {
            @Override
            public void onSubscribeCompat(Disposable disposable) {
                QrLoginPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onNextCompat(ZenithUser user) {
                viewRef.get().onPrepare();
                viewRef.get().finishView();
                // After the first successful session login this stops the timer, so later ticks
                // send no further requests.
                release();
                postEvent("account_login");
            }

            @Override
            public void onErrorCompat(RxCompatException error) {
                // A failed attempt only gets the base handling; the next tick tries again until
                // the timer ends.
                super.onErrorCompat(error);
            }
        });
    }

}
