/*
 * Drawable that fills its bounds with a rounded rectangle in one flat color or in a diagonal
 * linear gradient between two colors. onBoundsChange stores valid bounds and rebuilds the gradient
 * shader, and draw does nothing until bounds with positive width and height have arrived.
 * Subclasses override drawShape and getBoundsF and read the package-visible fields directly.
 */
package com.dalsaria.zenith.library.control.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 渐变圆角drawable
 *
 */

@SuppressWarnings("all")
public class GradientRoundDrawable extends Drawable {
    Paint paint;
    int width;
    int height;
    float radius;
    int startColor, endColor;
    boolean useGradient;
    Rect bounds;
    LinearGradient gradient;

    public GradientRoundDrawable(int startColor, int endColor, float radius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;
        // The single-color constructor passes one color twice, so useGradient is false and no
        // shader is applied.
        useGradient = startColor != endColor;
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    public GradientRoundDrawable(int color, float radius) {
        this(color, color, radius);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        width = bounds.width();
        // width is updated before the check, but a zero or negative size returns without replacing
        // bounds or gradient, so the previous ones stay in use.
        if (width <= 0) {
            return;
        }

        height = bounds.height();
        if (height <= 0) {
            return;
        }

        this.bounds = bounds;
        // The gradient runs from (0,0) to (width,height) in canvas coordinates, whatever the
        // offset of bounds. It ends at the bottom-right in endColor.
        gradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bounds != null) {
            drawShape(canvas);
        }
    }


    protected void drawShape(@NonNull Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startColor);
        // The shader is only set, never cleared here. Flat instances never get one, and for them
        // startColor is the fill.
        if (useGradient)
            paint.setShader(gradient);
        canvas.drawRoundRect(getBoundsF(), radius, radius, paint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    protected RectF getBoundsF() {
        // Returns a new float rectangle on each draw, built from the stored integer bounds.
        return new RectF(bounds);
    }
}
