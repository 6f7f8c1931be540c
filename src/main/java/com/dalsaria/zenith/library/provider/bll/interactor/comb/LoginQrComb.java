/*
 * Mutable holder pairing a login QR entity with a text string; both fields stay null until their
 * setters are called.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;

/**
 * 登录二维码
 */

public class LoginQrComb{

    private ZenithNetLoginQr qr;
    private String text;

    public ZenithNetLoginQr getQr() {
        return qr;
    }

    public void setQr(ZenithNetLoginQr qr) {
        this.qr = qr;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
