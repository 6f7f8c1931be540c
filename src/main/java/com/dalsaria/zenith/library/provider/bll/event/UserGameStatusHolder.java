/*
 * Mutable value object that pairs a timestamp with a user's game status before and after a change.
 * Every field, including the boxed Long timestamp, may be null, and each one can be replaced
 * through its setter after construction.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

public class UserGameStatusHolder {
    private Long timestamp;
    private ZenithUserGameStatus oldStatus;
    private ZenithUserGameStatus newStatus;

    public UserGameStatusHolder(Long timestamp, ZenithUserGameStatus oldStatus, ZenithUserGameStatus newStatus) {
        this.timestamp = timestamp;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public ZenithUserGameStatus getOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(ZenithUserGameStatus oldStatus) {
        this.oldStatus = oldStatus;
    }

    public ZenithUserGameStatus getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(ZenithUserGameStatus newStatus) {
        this.newStatus = newStatus;
    }
}
