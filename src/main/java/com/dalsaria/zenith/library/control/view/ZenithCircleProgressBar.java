/*
 * Circular progress view. It draws a ring in roundColor, a white disc, optional centred text and a
 * progress arc in roundProgressColor, in that order, so each layer paints over the earlier ones.
 * Colours, text size, ring width, max and style come from the ZenithRoundProgressBar attributes.
 * setProgress clamps the value and requests a redraw, and the arc covers progress / max of a full
 * turn.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithCircleProgressBar extends XZenithView {

    private Paint paint;
    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private int textSize;
    private float roundWidth;
    /**
     * Upper bound for progress; setMax rejects negatives, and zero leaves the stroke style without
     * an arc.
     */
    private long max;
    private long progress;
    private String text;
    /**
     * STYLE_STROKE (0, the attribute default) draws an open arc and STYLE_FILL a filled pie slice;
     * any other value draws no arc.
     */
    private int style;


    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public ZenithCircleProgressBar(Context context) {
        this(context, null);
    }

    public ZenithCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZenithCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ZenithRoundProgressBar);

        roundColor = typedArray.getColor(
                R.styleable.ZenithRoundProgressBar_zrpb_roundColor,
                Color.WHITE);
        roundProgressColor = typedArray.getColor(
                R.styleable.ZenithRoundProgressBar_zrpb_roundProgressColor,
                Color.GREEN);
        textColor = typedArray.getColor(
                R.styleable.ZenithRoundProgressBar_zrpb_textColor,
                Color.GREEN);
        // Read as a plain integer, not a dimension, and scaled by ResourceUtils.adaptHeight only
        // when drawing.
        textSize = typedArray.getInt(
                R.styleable.ZenithRoundProgressBar_zrpb_textSize,
                15);
        roundWidth = typedArray.getDimension(
                R.styleable.ZenithRoundProgressBar_zrpb_roundWidth, 5);
        max = typedArray.getInt(
                R.styleable.ZenithRoundProgressBar_zrpb_max, 100);
        style = typedArray.getInt(R.styleable.ZenithRoundProgressBar_zrpb_style, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the circle fits a square of side
        // getWidth() anchored at the top left. Width 100 and roundWidth 5 give centre 50 and
        // radius (int) 47.5 = 47, which keeps the stroke inside the square.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);

        //画出圆环
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        //画出填充
        paint.setColor(ResourceUtils.getColor2(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        //画出文字
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(ResourceUtils.adaptHeight(textSize));
            paint.setColor(textColor);
            int textWidth = measureTextWidth(text);
            Paint.FontMetricsInt fontInt = paint.getFontMetricsInt();
            // top is negative and bottom positive, so this centres the glyph box vertically;
            // height 100 with top -30 and bottom 8 gives baseline (100 - 8 + 30) / 2 = 61.
            int baseline = (getHeight() - fontInt.bottom - fontInt.top) / 2;
            // The left x centres the measured width; text 40 pixels wide in a 100-pixel view
            // starts at 30.
            canvas.drawText(text, (getWidth() - textWidth) / 2, baseline, paint);
        }
        paint.setStrokeWidth(roundWidth);
        //画出进度条
        paint.setColor(roundProgressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        // The start angle of -90 is twelve o'clock, and the negative sweep runs counter-clockwise.
        // Example: 25 of 100 sweeps -90 degrees. The sweep divides by max, so the stroke arc is
        // skipped while max is zero.
        switch (style) {
            case STYLE_FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, -90, 360 * -progress / max, true, paint);
                break;
            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                if (max != 0)
                    canvas.drawArc(oval, -90, -360 * progress / max, false, paint);
                break;
        }
    }

    private int measureTextWidth(String strInfo) {
        int rect = (int) paint.measureText(strInfo);
        return rect;
    }

    public synchronized long getMax() {
        return max;
    }

    /**
     * Does not redraw; the new max shows on the next draw, and a stored progress above it is not
     * clamped until setProgress runs again.
     */
    public synchronized void setMax(long max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Setters other than setProgress only store the value; the change shows on the view's next
     * redraw.
     */
    public void setText(String text) {
        this.text = text;
    }

    public synchronized long getProgress() {
        return progress;
    }

    /**
     * Negative values throw, and values above max are clamped, so with max 100, setProgress(150)
     * stores 100; postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setProgress(long progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
