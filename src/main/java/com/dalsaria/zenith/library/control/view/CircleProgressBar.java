/*
 * Draws a round progress indicator: an outer ring, a white disc, optional centred text, then an
 * arc from the top whose sweep is progress / max of a full turn, stroked as a ring or filled as a
 * wedge. Colours, text size, ring width, max and style come from the RoundProgressBar styleable
 * attributes, with defaults. progress and max use synchronized accessors, and setProgress redraws
 * through postInvalidate so it can be called off the UI thread.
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

import com.dalsaria.gonzalez.view.GonzalezView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ResourceUtil;

public class CircleProgressBar extends GonzalezView {

    /**
     * 画笔对象
     */
    private Paint paint = new Paint();

    /**
     * 圆环的颜色
     */
    private int roundColor;

    /**
     * 圆环进度的颜色
     */
    private int roundProgressColor;

    /**
     * 中间文字的颜色
     */
    private int textColor;

    /**
     * 中间文字的字体大小
     */
    private int textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 当前进度
     */
    private long progress;

    /**
     * 最大进度
     */
    private long max;

    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * Values of the zrpb_style attribute; the default 0 is STYLE_RING, and any other value draws
     * no progress arc.
     */
    public static final int STYLE_RING = 0;

    public static final int STYLE_FILL = 1;

    private String text;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        roundColor = typedArray.getColor(R.styleable.RoundProgressBar_zrpb_roundColor, Color.WHITE);
        roundProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_zrpb_roundProgressColor,Color.GREEN);
        textColor = typedArray.getColor(R.styleable.RoundProgressBar_zrpb_textColor, Color.GREEN);
        // Read as a plain int and scaled with ResourceUtil.scaleTextSize at draw time, not as a
        // dimension.
        textSize = typedArray.getInt(R.styleable.RoundProgressBar_zrpb_textSize, 15);
        roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_zrpb_roundWidth, 5);
        max = typedArray.getInt(R.styleable.RoundProgressBar_zrpb_max, 100);
        style = typedArray.getInt(R.styleable.RoundProgressBar_zrpb_style, 0);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        // The centre comes from the width for both axes, and subtracting half the stroke keeps the
        // ring inside the view: width 100 and roundWidth 5 give centre 50 and radius 47.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环


        //画实心背景圆
        paint.setColor(ResourceUtil.getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        // Uses the same radius as the ring, so the disc covers the inner half of the ring stroke.
        canvas.drawCircle(centre, centre, radius, paint); //画出实心圆

        //画内文字

        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(ResourceUtil.scaleTextSize(textSize)); //设置字体大小
            paint.setColor(textColor);
            int textWidth = measureTextWidth(text);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // fm.top is negative, so this centres the glyph box vertically: height 100, top -20
            // and bottom 5 give a baseline of (100 - 5 + 20) / 2 = 57.
            int baseline = (getHeight() - fm.bottom - fm.top) / 2;
            canvas.drawText(text, (getWidth() - textWidth) / 2, baseline, paint); //画出文字
        }
        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色
        // Bounding square of the ring's centre line, so the progress arc sits exactly over the
        // ring.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STYLE_FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The max check avoids division by zero, and progress 0 skips the wedge. A
                // negative sweep runs counterclockwise from the top: 25 of 100 gives -90. Long
                // division truncates, so 1 of 7 gives -51.
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, -90, -360 * progress / max, true, paint);  //根据进度画圆弧
                break;

            case STYLE_RING:
                paint.setStyle(Paint.Style.STROKE);
                // Only max is checked, so progress 0 draws a zero-length arc.
                if (max != 0)
                    canvas.drawArc(oval, -90, -360 * progress / max, false, paint);  //根据进度画圆弧
                break;
        }
    }

    private int measureTextWidth(String text) {
        return (int) paint.measureText(text);
    }

    public synchronized long getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(long max) {
        // A negative max throws; the value is stored without re-clamping the current progress or
        // redrawing.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized long getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(long progress) {
        // Negative progress throws, and values above max are clamped to max.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate may be called from any thread, unlike invalidate.
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * The colour, text and width setters store the value without invalidating, so the change shows
     * on the next redraw, such as after setProgress.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    /**
     * 获取进度的颜色
     */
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
