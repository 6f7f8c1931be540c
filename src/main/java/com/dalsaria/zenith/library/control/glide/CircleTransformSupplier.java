/*
 * Singleton supplier that, on every get, returns a new CircleTransformation built from the
 * application context. It backs ButtonDrawables.circleTransformHolder and reads
 * ZenithApplication.instance when get runs.
 */
package com.dalsaria.zenith.library.control.glide;

import com.dalsaria.xfunc.func.Supplier;
import com.dalsaria.zenith.library.application.ZenithApplication;

final class CircleTransformSupplier implements Supplier<CircleTransformation> {
    private static final CircleTransformSupplier INSTANCE = new CircleTransformSupplier();

    public static Supplier<CircleTransformation> getInstance() {
        return INSTANCE;
    }

    private CircleTransformSupplier() {
    }

    @Override
    public CircleTransformation get() {
        return new CircleTransformation(ZenithApplication.instance.getApplicationContext());
    }
}
