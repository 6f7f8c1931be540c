/*
 * Keeps the display size and scaled density in static fields and converts sizes between the design
 * resolution in DesignSize and the real screen. init must run before any other method. Until it
 * does, the fields are zero, so scaling returns zero and the toDesign methods throw
 * ArithmeticException on division by zero. Every conversion multiplies before dividing, so integer
 * results are truncated only once.
 */
package com.dalsaria.msg.push.install;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Use example:
 * ScreenAdapter.scaleWidth(width);
 * ScreenAdapter.scaleHeight(height);
 */
public class ScreenAdapter {
    private static int screenWidth;
    private static int screenHeight;
    private static float scaledDensity;

    /**
     * Each call overwrites the shared statics, so all callers use the metrics from the most recent
     * context.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        scaledDensity = metrics.scaledDensity;
        //将非标准的屏幕高度修正为标准高度
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    /**
     * On a screen two-thirds of the design width, 300 becomes 300 times two-thirds, which is 200.
     */
    public static int scaleWidth(int width) {
        return screenWidth * width / DesignSize.width;
    }

    public static int scaleHeight(int height) {
        return screenHeight * height / DesignSize.height;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    /**
     * This is the inverse of scaleWidth: screen pixels back to design units.
     */
    public static int toDesignWidth(int width) {
        return DesignSize.width * width / screenWidth;
    }

    public static int toDesignHeight(int height) {
        return DesignSize.height * height / screenHeight;
    }

    /**
     * Using the smaller dimension on both sides keeps the text ratio the same in portrait and
     * landscape.
     */
    public static int scaleText(int size) {
        return Math.min(screenWidth, screenHeight) * size / Math.min(DesignSize.width, DesignSize.height);
    }

    /**
     * The scaled pixel size is divided by scaledDensity because TextView.setTextSize takes sp; 30
     * px at density 1.5 becomes 20 sp.
     */
    public static void setScaledTextSize(TextView textView, int textSize) {
        textView.setTextSize(scaleText(textSize) / getScaledDensity());
    }

    /**
     * The cast truncates, so 20.7 becomes 20.
     */
    public static int getScaledTextPx(int textSize) {
        return (int) (scaleText(textSize) / getScaledDensity());
    }

    /**
     * Float division keeps the fraction that integer division would drop.
     */
    public static float getWidthRatio() {
        return screenWidth / (float) DesignSize.width;
    }

    public static float getHeightRatio() {
        return screenHeight / (float) DesignSize.height;
    }

}
