package com.dalsaria.zenith.library.provider.bll.event;

import java.io.Serializable;

/**
 * 更新用户资料的事件
 */
public class ZenithUpdateUserInfoEvent implements Serializable {

    /**
     * Carries no fields; receiving the event is itself the signal that user info changed.
     */
    public ZenithUpdateUserInfoEvent() {
        super();
    }
}
