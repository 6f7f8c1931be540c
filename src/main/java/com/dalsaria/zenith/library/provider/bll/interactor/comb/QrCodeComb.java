/*
 * Pairs a QR bitmap with its text; the constructor sets both, and each can be replaced later
 * through its setter.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import android.graphics.Bitmap;

/**
 * 二维码合并实体类
 */

public class QrCodeComb {

    private Bitmap bitmap;
    private String text;

    /**
     * Either argument may be null; nothing here checks them.
     */
    public QrCodeComb(Bitmap bitmap, String text) {
        this.bitmap = bitmap;
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
