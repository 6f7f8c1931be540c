package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The app's observer of Observables and Singles. Callers override whichever callback names they use:
 * onSubscribe -> onSubscribeCompat -> onSubscribed; onNext -> onNextCompat -> onSuccess -> onResult
 * (a Single's success goes the same way); onError(Throwable) -> onErrorCompat -> onFailure -> onError(RxCompatException),
 * where every error arrives as an RxCompatException; onComplete -> onCompleteCompat.
 */
public class CompatObserver<T> implements Observer<T>, SingleObserver<T> {
    private static final String TAG = CompatObserver.class.getSimpleName();

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public void onSubscribeCompat(Disposable d) {
        onSubscribed(d);
    }

    public void onSubscribed(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onNextCompat(t);
    }

    public void onNextCompat(T t) {
        onSuccess(t);
    }

    @Override
    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onErrorCompat(e instanceof RxCompatException ? (RxCompatException) e : new RxCompatException(e));
    }

    public void onErrorCompat(RxCompatException e) {
        onFailure(e);
    }

    public void onFailure(RxCompatException e) {
        onError(e);
    }

    public void onError(RxCompatException e) {
        Logger2.error(TAG, e);
    }

    @Override
    public void onComplete() {
        onCompleteCompat();
    }

    public void onCompleteCompat() {
    }
}
