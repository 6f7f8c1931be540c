/*
 * Drawable that paints a rounded rectangle with a solid fill and, when strokeWidth is nonzero, a
 * stroke border in a separate color. It draws nothing until onBoundsChange has received bounds
 * with positive width and height. The two-argument constructor passes stroke width 0, so it yields
 * fill only. drawShape reuses one Paint, switching its style and color between the fill and stroke
 * passes.
 */
package com.dalsaria.zenith.library.control.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 支持空心纯色drawable
 *
 */

public class StrokedSolidDrawable extends Drawable {
    Paint paint;
    int width;
    int height;
    float radius;
    int strokeWidth;
    int solidColor, strokeColor;
    boolean stroked;

    Rect bounds;

    public StrokedSolidDrawable(int strokeColor, int solidColor, int strokeWidth, float radius) {
        this.strokeColor = strokeColor;
        this.solidColor = solidColor;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        // Any nonzero width, even a negative one, turns the stroke pass on.
        stroked = strokeWidth != 0;
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    public StrokedSolidDrawable(int solidColor, float radius) {
        this(0, solidColor, 0, radius);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bounds != null) {
            drawShape(canvas);
        }
    }

    protected void drawShape(@NonNull Canvas canvas) {
        if (stroked) {
            // Fills first and then strokes the same inset rectangle, so the border is drawn over
            // the fill edge.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            canvas.drawRoundRect(getStrokeBounds(strokeWidth), radius, radius, paint);
            // Stroke width is set only in this branch, and FILL ignores it, so the shared paint
            // never needs resetting.
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(getStrokeBounds(strokeWidth), radius, radius, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            canvas.drawRoundRect(getBoundsF(), radius, radius, paint);
        }
    }

    protected RectF getStrokeBounds(int width) {
        // Insets by half the stroke width so a stroke centered on the path reaches the bounds
        // edge. Example: width 6 on (0,0,100,40) gives (3,3,97,37). Integer division rounds down
        // for odd widths, so 5 gives an inset of 2.
        return new RectF(bounds.left + width / 2, bounds.top + width / 2, bounds.right - width / 2, bounds.bottom - width / 2);
    }

    protected RectF getBoundsF() {
        return new RectF(bounds);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        // width is stored before the check, and sizes of zero or below return, keeping the earlier
        // bounds.
        if (width <= 0) {
            return;
        }

        height = bounds.height();
        if (height <= 0) {
            return;
        }

        this.bounds = bounds;
        invalidateSelf();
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
}
