package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

/** UserGameStatusHolder under the name the online game posts it by; its readers subscribe to UserGameStatusHolder. */
public class ZenithUserGameStatusEvent extends UserGameStatusHolder {
    public ZenithUserGameStatusEvent(Long timestamp, ZenithUserGameStatus oldStatus, ZenithUserGameStatus newStatus) {
        super(timestamp, oldStatus, newStatus);
    }
}
