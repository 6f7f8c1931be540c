/*
 * Process-wide singleton that projects a base timestamp forward using the device's monotonic
 * elapsed clock, so the current time keeps advancing without depending on the wall clock.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import android.os.SystemClock;

/**
 * 初始化时的系统运行时间
 */
public class ElapsedTimeTracker {
    private long startRealtime;
    private long baseTime;

    public static ElapsedTimeTracker getInstance() {
        return ElapsedTimeTracker.TrackerHolder.instance;
    }

    private static class TrackerHolder {
        static ElapsedTimeTracker instance = new ElapsedTimeTracker();
    }

    public void setBaseTime(Long baseTime) {
        this.baseTime = baseTime;
        this.startRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * Example: base set to 1000 when elapsedRealtime was 500; at elapsedRealtime 800 this returns
     * 1300. Before any setBaseTime call both fields are 0, so it returns raw elapsedRealtime.
     */
    public long getCurrentTime() {
        return baseTime + SystemClock.elapsedRealtime() - startRealtime;
    }

}
