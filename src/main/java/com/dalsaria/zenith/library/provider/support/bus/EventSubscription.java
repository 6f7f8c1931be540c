package com.dalsaria.zenith.library.provider.support.bus;

import com.dalsaria.xlog.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * The events of one type on the bus. Subscribers made with {@code subscription.new EventSubscriber}
 * are disposed together by EventBus.unregister.
 */
public class EventSubscription<T> extends Observable<T> {
    private final Observable<T> source;
    private final CompositeDisposable subscribers = new CompositeDisposable();

    protected EventSubscription(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public Observable<T> withScheduler(ObservableTransformer<T, T> transformer) {
        return compose(transformer);
    }

    public Observable<T> composeOn(ObservableTransformer<T, T> transformer) {
        return compose(transformer);
    }

    void dispose() {
        subscribers.clear();
    }

    /** Override onNextEvent or onEvent; an error is only logged, so one bad event ends nothing else. */
    public class EventSubscriber<E> extends DisposableObserver<E> {
        @Override
        protected void onStart() {
            subscribers.add(this);
        }

        @Override
        public void onNext(E event) {
            try {
                onNextEvent(event);
            } catch (Exception e) {
                Logger2.error("EventSubscriber", e);
            }
        }

        public void onNextEvent(E event) throws Exception {
            onEvent(event);
        }

        public void onEvent(E event) {
        }

        @Override
        public void onError(Throwable e) {
            Logger2.error("EventSubscriber", e);
        }

        @Override
        public void onComplete() {
        }
    }
}
