/*
 * Singleton supplier that, on each get, creates a RoundedCornerTransformation with the
 * size_corner_radius_middle dimension as its radius. It backs ButtonDrawables.middleRadiusHolder.
 * The dimension is looked up on every call and cast to int, and the application context comes from
 * ZenithApplication.instance, which must already be set.
 */
package com.dalsaria.zenith.library.control.glide;

import com.dalsaria.xfunc.func.Supplier;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.util.ResourceUtils;

final class MiddleRadiusSupplier implements Supplier<RoundedCornerTransformation> {
    private static final MiddleRadiusSupplier INSTANCE = new MiddleRadiusSupplier();

    public static Supplier<RoundedCornerTransformation> getInstance() {
        return INSTANCE;
    }

    private MiddleRadiusSupplier() {
    }

    @Override
    public RoundedCornerTransformation get() {
        return new RoundedCornerTransformation(ZenithApplication.instance.getApplicationContext()
                , (int) ResourceUtils.getDimensionPixelSize2(R.dimen.size_corner_radius_middle));
    }
}
