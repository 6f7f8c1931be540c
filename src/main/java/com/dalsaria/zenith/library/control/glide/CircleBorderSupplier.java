/*
 * Singleton supplier that, on every get, creates a new CircleBorderTransformation from the
 * application context. It backs ButtonDrawables.circleBorderHolder, and get needs
 * ZenithApplication.instance to be set.
 */
package com.dalsaria.zenith.library.control.glide;

import com.dalsaria.xfunc.func.Supplier;
import com.dalsaria.zenith.library.application.ZenithApplication;

final class CircleBorderSupplier implements Supplier<CircleBorderTransformation> {
    private static final CircleBorderSupplier INSTANCE = new CircleBorderSupplier();

    public static Supplier<CircleBorderTransformation> getInstance() {
        return INSTANCE;
    }

    private CircleBorderSupplier() {
    }

    @Override
    public CircleBorderTransformation get() {
        return new CircleBorderTransformation(ZenithApplication.instance.getApplicationContext());
    }
}
