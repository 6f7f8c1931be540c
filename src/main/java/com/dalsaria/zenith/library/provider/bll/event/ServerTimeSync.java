package com.dalsaria.zenith.library.provider.bll.event;

/** The server clock as the online game syncs it: another name of ElapsedTimeTracker. */
public final class ServerTimeSync {
    private static final ServerTimeSync INSTANCE = new ServerTimeSync();

    private ServerTimeSync() {
    }

    public static ServerTimeSync getInstance() {
        return INSTANCE;
    }

    /** Takes the server's nowTime as the base of ElapsedTimeTracker's clock. */
    public void sync(Long nowTime) {
        ElapsedTimeTracker.getInstance().setBaseTime(nowTime);
    }
}
