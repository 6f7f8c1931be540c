package com.dalsaria.zenith.library.provider.bll.event;

/**
 * A WeChat login finished on the phone: carries the unionid the login dialog logs in with.
 */
public class ZenithUserLoginEvent {
    private final String unionid;

    public ZenithUserLoginEvent(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }
}
