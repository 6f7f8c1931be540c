package com.dalsaria.zenith.library.wechat;

import java.io.Serializable;

/**
 * The state and code of a WeChat SendAuth response, broadcast from WechatAuthActivity to the login screen.
 */
public class ZenithWechatAuthEntry implements Serializable {
    private final String state;
    private final String code;

    public ZenithWechatAuthEntry(String state, String code) {
        this.state = state;
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }
}
