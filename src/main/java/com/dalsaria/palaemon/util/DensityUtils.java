package com.dalsaria.palaemon.util;

import android.content.Context;

import com.dalsaria.gonzalez.AutoLayoutConfig;

/**
 * The design-pixel scaler: a size of the 1920x1080 design to screen pixels, by the width ratio.
 * dp, dpToPx and scaleSize are other names of scale.
 */
public class DensityUtils {

    public static void init(Context context) {
        AutoLayoutConfig.getInstance().init(context);
    }

    public static int scale(int designPx) {
        return AutoLayoutConfig.getInstance().scaleX(designPx);
    }

    public static int dp(int designPx) {
        return scale(designPx);
    }

    public static int dpToPx(int designPx) {
        return scale(designPx);
    }

    public static int scaleSize(int designPx) {
        return scale(designPx);
    }
}
