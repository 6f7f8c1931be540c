/*
 * Singleton supplier that returns a new Glide CenterCrop built from the application context on
 * each get. It backs ButtonDrawables.bitmapPoolHolder and BitmapPoolHolder, and needs
 * ZenithApplication.instance to be set when get runs.
 */
package com.dalsaria.zenith.library.control.glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.xfunc.func.Supplier;
import com.dalsaria.zenith.library.application.ZenithApplication;

final class DefaultTransformSupplier implements Supplier<CenterCrop> {
    private static final DefaultTransformSupplier INSTANCE = new DefaultTransformSupplier();

    public static Supplier<CenterCrop> getInstance() {
        return INSTANCE;
    }

    private DefaultTransformSupplier() {
    }

    @Override
    public CenterCrop get() {
        return new CenterCrop(ZenithApplication.instance.getApplicationContext());
    }
}
