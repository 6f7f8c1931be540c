package com.dalsaria.zenith.library.control.glide;

import com.bumptech.glide.load.resource.bitmap.f;
import com.dalsaria.xfunc.func.Supplier;
import com.dalsaria.zenith.library.application.ZenithApplication;

final class DefaultTransformSupplier implements Supplier<f> {
    private static final DefaultTransformSupplier INSTANCE = new DefaultTransformSupplier();

    public static Supplier<f> getInstance() {
        return INSTANCE;
    }

    private DefaultTransformSupplier() {
    }

    @Override
    public f get() {
        return new f(ZenithApplication.instance.getApplicationContext());
    }
}
