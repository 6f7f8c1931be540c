/*
 * GradientRoundDrawable subclass that draws a 1dp gray rounded outline inside its bounds, then a
 * filled bar on top that starts at the left edge. widthRatio sets what fraction of the width the
 * bar covers. drawShape draws the outline first and then hands the restored paint to the parent
 * for the fill.
 */
package com.dalsaria.zenith.library.control.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.dalsaria.palaemon.util.ScreenAdapter;

/**
 * <p>
 * 空心渐变drawable
 *
 */

public class StrokedGradientDrawable extends GradientRoundDrawable {
    private float strokeWidth = ScreenAdapter.dp(1);
    private float widthRatio;

    public StrokedGradientDrawable(int color, float radius, float widthRatio) {
        super(color, radius);
        this.widthRatio = widthRatio;
    }

    public StrokedGradientDrawable(int startColor, int endColor, float radius, float widthRatio) {
        super(startColor, endColor, radius);
        this.widthRatio = widthRatio;
    }

    @Override
    protected void drawShape(@NonNull Canvas canvas) {
        // Saves the shader and clears it so the outline is drawn in flat gray. It is restored
        // before the parent fill, which resets the style to FILL and the color to startColor.
        Shader shader = paint.getShader();
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.GRAY);
        // Insets the outline by the full strokeWidth on each side, so the centered 1dp stroke
        // stays inside bounds.
        canvas.drawRoundRect(new RectF(this.bounds.left + strokeWidth, this.bounds.top + strokeWidth,
                this.bounds.right - strokeWidth, this.bounds.bottom - strokeWidth), radius, radius, paint);
        paint.setShader(shader);
        super.drawShape(canvas);
    }

    @Override
    protected RectF getBoundsF() {

        // Example: bounds 200 px wide with widthRatio 0.25 give a fill from left to left+50, and a
        // ratio of 1 fills the whole width.
        return new RectF(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width() * widthRatio, this.bounds.bottom);
    }
}
