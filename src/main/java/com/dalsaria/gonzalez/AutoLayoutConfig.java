package com.dalsaria.gonzalez;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes of the 1920x1080 design to the screen: x values by the width ratio, y values by the
 * height ratio. Until init runs it reads the system display metrics.
 */
public class AutoLayoutConfig {

    public static final int DESIGN_WIDTH = 1920;
    public static final int DESIGN_HEIGHT = 1080;

    private static final AutoLayoutConfig INSTANCE = new AutoLayoutConfig();

    private int screenWidth;
    private int screenHeight;

    public static AutoLayoutConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        setScreenSize(context.getResources().getDisplayMetrics());
    }

    private void setScreenSize(DisplayMetrics metrics) {
        // Landscape is assumed: the longer side is the width.
        screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public float getScaleX() {
        if (screenWidth == 0) {
            setScreenSize(Resources.getSystem().getDisplayMetrics());
        }
        return screenWidth / (float) DESIGN_WIDTH;
    }

    public float getScaleY() {
        if (screenHeight == 0) {
            setScreenSize(Resources.getSystem().getDisplayMetrics());
        }
        return screenHeight / (float) DESIGN_HEIGHT;
    }

    public int scaleX(int designPx) {
        return Math.round(designPx * getScaleX());
    }

    public int scaleY(int designPx) {
        return Math.round(designPx * getScaleY());
    }
}
