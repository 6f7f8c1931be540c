package com.dalsaria.zenith.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.gonzalez.AutoLayoutConfig;
import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * Resources of the application context, and sizes of the 1920x1080 design scaled to the screen.
 */
public class ResourceUtils {

    protected ResourceUtils() {
    }

    private static Context context() {
        return ZenithApplication.instance;
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getColor2(int resId) {
        return getColor(resId);
    }

    /** The resource id itself, for setBackgroundResource. */
    public static int getColorResource(int resId) {
        return resId;
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(context().getResources(), resId);
    }

    public static float getDimensionPixelSize2(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static int adaptWidth(int designPx) {
        return AutoLayoutConfig.getInstance().scaleX(designPx);
    }

    public static int adaptHeight(int designPx) {
        return AutoLayoutConfig.getInstance().scaleY(designPx);
    }

    public static int adaptHeightCompact(int designPx) {
        return adaptHeight(designPx);
    }

    public static int scale(int designPx) {
        return adaptWidth(designPx);
    }

    public static int scaleX(int designPx) {
        return adaptWidth(designPx);
    }

    public static int dpToPx(int designPx) {
        return adaptWidth(designPx);
    }
}
