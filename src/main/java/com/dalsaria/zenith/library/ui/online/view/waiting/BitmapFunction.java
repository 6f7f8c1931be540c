/*
 * Turns a URL string into a QR code bitmap for the waiting view's share section. One stateless
 * shared instance serves every stream.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import android.graphics.Bitmap;

import com.dalsaria.zenith.library.util.QrCodeUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;

import io.reactivex.functions.Function;

final class BitmapFunction implements Function<String, Bitmap> {

    private static final BitmapFunction instance = new BitmapFunction();

    public static Function<String, Bitmap> getInstance() {
        return instance;
    }

    private BitmapFunction() {
    }

    @Override
    public Bitmap apply(String url) throws Exception {
        // Each side starts at 360 and passes through its own width or height adapter before
        // encoding.
        return QrCodeUtils.createQrCode(url,
                ResourceUtils.adaptWidth(360),
                ResourceUtils.adaptHeight(360));
    }
}
