/*
 * Builds drawables in code instead of XML: filled and stroked rounded rectangles, circles and
 * ovals as ShapeDrawables, plus state-list selectors that swap between two drawables on press or
 * focus, and a color tint helper. The circle and color-selector helpers are layered on the
 * rounded-rectangle and pressed-selector builders. The shape drawables are created without an
 * intrinsic size, so the bounds set by the caller or view decide how large they draw.
 */
package com.dalsaria.zenith.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

/**
 * 通过代码生成各种不同的 drawable
 */
public final class DrawableFactory {

    private DrawableFactory() { }

    public static ShapeDrawable createCircle(int color, int diameter) {
        // Every corner radius is set to the diameter. Drawn in a square of that side, the corner
        // curves meet and the shape renders as a circle.
        return createRoundRectFill(color, diameter, diameter, diameter, diameter);
    }

    public static ShapeDrawable createRoundRectFill(
            int color,
            float topLeftRadius,
            float topRightRadius,
            float bottomRightRadius,
            float bottomLeftRadius
    ) {
        // RoundRectShape takes eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left. Giving each radius twice keeps the
        // corners circular, and the null inset and inner radii give a solid shape with no hole.
        RoundRectShape shape = new RoundRectShape(new float[] {
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        }, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static ShapeDrawable createRoundRectStroke(
            int color,
            float strokeWidthPx,
            int radius
    ) {
        // One radius is reused for all four corners.
        return createRoundRectStrokeCorners(color, strokeWidthPx, radius, radius, radius, radius);
    }

    public static ShapeDrawable createRoundRectStrokeCorners(
            int color,
            float strokeWidthPx,
            int topLeftRadius,
            int topRightRadius,
            int bottomRightRadius,
            int bottomLeftRadius
    ) {
        RoundRectShape shape = new RoundRectShape(new float[] {
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        }, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        // A stroke is centered on the outline, so half of strokeWidthPx falls outside the shape's
        // bounds and may be clipped; a width of 4 leaves 2 px inside.
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStrokeWidth(strokeWidthPx);
        return shapeDrawable;
    }

    /**
     * <code>
     * < selector
     * >　< item android:drawable="@drawable/skin_gender_item_bg_selected" android:state_pressed="true" />
     * <item android:drawable="@drawable/skin_gender_item_bg_normal" />
     * < /selector>
     * </code>
     */
    public static StateListDrawable createPressedSelector(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The pressed-and-enabled entry
        // must therefore come before the empty set, which matches every state and acts as the
        // fallback. A pressed but disabled view shows the normal drawable.
        drawable.addState(new int[] {
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, pressed);
        drawable.addState(new int[] {
        }, normal);
        return drawable;
    }

    /**
     * 快速创建 Circle colorSelector
     */
    public static StateListDrawable createColorSelector(int idNormal,
                                                        int idPressed,
                                                        int diameter) {
        // The two ints go straight into createCircle as fill colors, so they must be color values
        // rather than resource ids.
        return createPressedSelector(
                createCircle(idNormal, diameter),
                createCircle(idPressed, diameter));
    }

    public static StateListDrawable createFocusSelector(Drawable focused, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        // Focused and pressed, each together with enabled, both show the focused drawable, and the
        // empty set added last covers every other state.
        drawable.addState(new int[] {
                android.R.attr.state_focused,
                android.R.attr.state_enabled
        }, focused);
        drawable.addState(new int[] {
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, focused);
        drawable.addState(new int[] {
        }, normal);
        return drawable;
    }


    public static ShapeDrawable createOval(int color) {
        // OvalShape fills the ellipse inscribed in the bounds, so it draws a circle only when the
        // bounds are square.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        final Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * tint a drawable with color.
     * if android os is 5.0 or above, return color tinted drawable
     * if android os below 5.0, return a new BitmapDrawable with the drawable's intrinsic size
     *
     * @param drawable drawable
     * @param tint color to tint
     * @param tintMode tint mode @see {@link PorterDuff.Mode}
     */
    @SuppressWarnings("all")
    public static Drawable tintDrawable(Context context, Drawable drawable, int tint, PorterDuff.Mode tintMode) {
        // mutate gives this drawable its own state, so the color filter does not affect other
        // drawables sharing its constant state.
        Drawable temp = drawable.mutate();
        temp.setColorFilter(tint, tintMode);
        // Below API 21 the tinted drawable is drawn once into an ARGB_4444 bitmap of its intrinsic
        // size and wrapped as a BitmapDrawable. createBitmap throws when that width or height is
        // not positive, as with the ShapeDrawables built here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final Bitmap inputBitmap = Bitmap.createBitmap(temp.getIntrinsicWidth(), temp.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
            final Canvas canvas = new Canvas(inputBitmap);
            temp.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            temp.draw(canvas);
            temp = new BitmapDrawable(context.getResources(), inputBitmap);
        }
        return temp;
    }
}
