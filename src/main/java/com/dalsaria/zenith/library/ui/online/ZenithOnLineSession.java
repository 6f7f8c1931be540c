/*
 * Holds online game state for the whole process in a lazily created singleton: the latest user
 * game status and a time offset. clear resets only the status and leaves the offset as it was.
 */
package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

public class ZenithOnLineSession {

    private Long timeOffset;

    /**
     * The nested holder class puts off creating the instance until getInstance first runs.
     */
    private static class Holder {
        static ZenithOnLineSession INSTANCE = new ZenithOnLineSession();
    }

    public static ZenithOnLineSession getInstance() {
        return Holder.INSTANCE;
    }

    private ZenithUserGameStatus userGameStatus;

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;

    }

    public Long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(Long offset) {
        timeOffset = offset;
    }

    public void clear() {
        this.userGameStatus = null;
    }
}
