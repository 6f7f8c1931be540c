/*
 * Emits timed ticks on the main thread through an RxJava interval stream and forwards each tick to
 * a TickListener. Settings are chained through the setters and must be made before start(), which
 * reads interval and duration once while it builds the stream. stop() disposes the subscription
 * saved by the latest start().
 */
package com.dalsaria.zenith.library.control.timer;

import com.dalsaria.zenith.library.provider.support.bridge.compat.CompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 倒计时器
 * 间隔多少毫秒发射一发数字
 */

public class CountdownTimer {
    /**
     * Read again on every tick, so swapping or clearing it while the timer runs takes effect at
     * the next tick.
     */
    public TickListener listener;         //时间倒数监听器
    private Disposable subscription;
    private long interval = 500;         //发射倒数时间间隔
    private long elapsed = 0;               //已经消耗的时间
    private long duration = 0;              //倒数的总时间

    public CountdownTimer setListener(TickListener listener) {
        this.listener = listener;
        return this;
    }

    public CountdownTimer setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public CountdownTimer setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        // The first tick arrives one interval after start, not at once. The stream completes after
        // duration plus one interval, so interval 500 with duration 3000 runs for 3500 ms and
        // gives ticks numbered from 0 roughly every 500 ms.
        Observable.interval(interval, TimeUnit.MILLISECONDS)
                .take(duration + 1 * interval, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so stop() can cancel; a second start() overwrites it, after which
                        // only the newest stream can be stopped.
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long t) {
                        if (listener != null) {
                            // The value comes only from the tick index, so the third tick (index
                            // 2) always passes 2000 whatever the interval is.
                            listener.onTick(CountdownTimer.this, t * 1000);
                        }
                        elapsed += interval;
                    }
                });
    }

    /**
     * Does nothing if start() has not been called yet.
     */
    public void stop() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * 时间倒数监听器
     */
    public interface TickListener {

        /**
         * 每次发射数字时 会执行这个回调
         *
         * @param timer         本身
         * @param timeRemaining 发射的数字乘以1000
         */
        void onTick(CountdownTimer timer, long timeRemaining);
    }
}
