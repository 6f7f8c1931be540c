/*
 * Serializable message that announces a user switch, carrying the target user and an optional
 * reason.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

import java.io.Serializable;

/**
 * 切换用户的消息
 */

public class ZenithSwitchUserEvent implements Serializable {
    private ZenithUser user;
    private String switchReason;//切换用户的原因

    public ZenithSwitchUserEvent(@NonNull ZenithUser user) {
        this.user = user;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public String getSwitchReason() {
        return switchReason;
    }

    /**
     * The reason stays null until this setter is called, since the constructor sets only the user.
     */
    public void setSwitchReason(String switchReason) {
        this.switchReason = switchReason;
    }
}
