/*
 * Text view that paints a pill-shaped progress bar behind its text. A rounded track is drawn in
 * the background colour, then a rounded bar whose width is current / max of the view, filled with
 * a gradient from the start colour to the end colour. Colours are stored as resource ids and
 * resolved through ResourceUtils on every draw, and the GonTextView text is drawn last, on top of
 * the bar.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ResourceUtils;

/**
 * 圆角进度条
 */
public class ZenithRoundColorProgressBar extends GonTextView {

    private Paint paint;
    private RectF rect;
    private int backgroundRes = -1;
    private int startRes = -1;
    private int endRes = -1;
    private long current = 0l;
    /**
     * Zero means nothing is drawn at all, including the text, because onDraw returns before
     * super.onDraw.
     */
    private long max = 0l;
    private LinearGradient gradient;

    public ZenithRoundColorProgressBar(Context context) {
        super(context);
        init(context);
    }

    public ZenithRoundColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZenithRoundColorProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * The resource fields start at -1, so each constructor fills in the default colour ids here;
     * the setters can replace them afterwards.
     */
    private void init(Context context) {
        if (-1 == backgroundRes) {
            backgroundRes = R.color.black_sixty_transparent;
        }
        if (-1 == startRes) {
            startRes = R.color.progress_start;
        }
        if (-1 == endRes) {
            endRes = R.color.progress_end;
        }

        rect = new RectF();
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // getWidth() is still 0 during construction; onDraw builds a fresh gradient for the real
        // size before drawing.
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(), ResourceUtils.getColor2(startRes)
                , ResourceUtils.getColor2(endRes), Shader.TileMode.CLAMP);
    }

    private boolean clipEnabled = false;

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the optional clipRect, so the clip does not limit super.onDraw
        // drawing the text.
        canvas.save();
        if (-1 == backgroundRes ||
                -1 == startRes ||
                -1 == endRes || max == 0) {
            canvas.restore();
            return;
        }
        int width = getWidth();
        int height = getHeight();
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        paint.setShader(null);
        paint.setColor(ResourceUtils.getColor2(backgroundRes));
        // A corner radius of half the height turns the rectangle into a pill with fully round
        // ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);

        paint.setColor(ResourceUtils.getColor2(startRes));
        // Built here from the ids and width of this draw, so colours set after setCurrent apply.
        gradient = new LinearGradient(0, 0, width * current / max, height, ResourceUtils.getColor2(startRes)
                , ResourceUtils.getColor2(endRes), Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        rect.right = (int) (width * current / max);

        // With clipping, the full-width pill is drawn and cut at the progress width, so the bar's
        // right edge is straight instead of rounded.
        if (clipEnabled) {
            canvas.clipRect(0, 0, width * current / max, getHeight(), Region.Op.INTERSECT);
            rect.right = width;
        }

        canvas.drawRoundRect(rect, height / 2, height / 2, paint);

        canvas.restore();
        super.onDraw(canvas);
    }

    public void setMax(long max) {
        this.max = max;
    }

    /**
     * Values above max are cut to max; the gradient is rebuilt for the new width, and invalidate
     * requests a redraw, so this must run on the UI thread.
     */
    public void setCurrent(long current) {
        if (current > max) {
            current = max;
        }
        gradient = new LinearGradient(0, 0, getWidth() * current / max, getHeight(), ResourceUtils.getColor2(startRes)
                , ResourceUtils.getColor2(endRes), Shader.TileMode.CLAMP);
        this.current = current;
        invalidate();
    }

    public long getCurrent() {
        return current;
    }

    public long getMax() {
        return max;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    /**
     * Colour setters store a resource id and do not redraw; the new colour appears on the next
     * onDraw.
     */
    public void setBackgroundColorRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getStartColorRes() {
        return startRes;
    }

    public void setStartColorRes(int startRes) {
        this.startRes = startRes;
    }

    public int getEndColorRes() {
        return endRes;
    }

    public void setEndColorRes(int endRes) {
        this.endRes = endRes;
    }

    public void setOnRoundDrawableProgressBarListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgress(float max, float progress);
    }

    private ProgressListener progressListener;

    public void setClipRect(boolean clipRect) {
        clipEnabled = clipRect;
    }
}
