package com.dalsaria.zenith.library.provider.support.bridge.compat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's thread choices. Each is both a Scheduler (for subscribeOn/observeOn) and a transformer
 * (for compose) that subscribes on its first thread and delivers on its second: io() subscribes on
 * io, main() delivers on the main thread, ioToMain() does both.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static final class SchedulerTransformer<T> extends Scheduler implements ObservableTransformer<T, T> {
        private final Scheduler subscribeOn;
        private final Scheduler observeOn;

        SchedulerTransformer(Scheduler subscribeOn, Scheduler observeOn) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
        }

        /** As a Scheduler it is the thread it delivers on, else the one it subscribes on. */
        @Override
        public Worker createWorker() {
            return (observeOn != null ? observeOn : subscribeOn).createWorker();
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            Observable<T> o = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
            return observeOn != null ? o.observeOn(observeOn) : o;
        }
    }

    private static <T> SchedulerTransformer<T> of(Scheduler subscribeOn, Scheduler observeOn) {
        return new SchedulerTransformer<>(subscribeOn, observeOn);
    }

    private static Scheduler mainLooper() {
        return AndroidSchedulers.mainThread();
    }

    // delivered on the main thread
    public static <T> SchedulerTransformer<T> main() {
        return of(null, mainLooper());
    }

    public static <T> SchedulerTransformer<T> mainThread() {
        return main();
    }

    public static <T> SchedulerTransformer<T> mainScheduler() {
        return main();
    }

    public static <T> SchedulerTransformer<T> timerScheduler() {
        return main();
    }

    public static <T> SchedulerTransformer<T> observableCountdownToMain() {
        return main();
    }

    // subscribed on io (network, files)
    public static <T> SchedulerTransformer<T> io() {
        return of(Schedulers.io(), null);
    }

    public static <T> SchedulerTransformer<T> network() {
        return io();
    }

    public static <T> SchedulerTransformer<T> forNetwork() {
        return io();
    }

    public static <T> SchedulerTransformer<T> netScheduler() {
        return io();
    }

    public static <T> SchedulerTransformer<T> netTransformer() {
        return io();
    }

    public static <T> SchedulerTransformer<T> ioTransformer() {
        return io();
    }

    public static <T> SchedulerTransformer<T> background() {
        return io();
    }

    public static <T> SchedulerTransformer<T> subscribeScheduler() {
        return io();
    }

    /** One thread for the user database, so that its reads and writes run in order. */
    public static <T> SchedulerTransformer<T> db() {
        return of(Schedulers.single(), null);
    }

    public static <T> SchedulerTransformer<T> observableOnWorker() {
        return of(Schedulers.computation(), null);
    }

    // subscribed on one thread, delivered on another
    public static <T> SchedulerTransformer<T> ioToMain() {
        return of(Schedulers.io(), mainLooper());
    }

    public static <T> SchedulerTransformer<T> ioThread() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> backgroundToMain() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> observableIoToMain() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> observableToMain() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> ioToMainForResponse() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> resultTransformer() {
        return ioToMain();
    }

    public static <T> SchedulerTransformer<T> forBitmap() {
        return of(Schedulers.computation(), mainLooper());
    }

    public static <T> SchedulerTransformer<T> observableDbToMain() {
        return of(Schedulers.single(), mainLooper());
    }

    public static <T> SchedulerTransformer<T> ioToIo() {
        return of(Schedulers.io(), Schedulers.io());
    }

    public static <T> SchedulerTransformer<T> mainToIo() {
        return of(mainLooper(), Schedulers.io());
    }
}
