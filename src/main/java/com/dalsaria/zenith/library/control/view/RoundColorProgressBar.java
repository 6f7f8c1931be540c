/*
 * Draws a pill-shaped progress bar behind a text view's text: a rounded background across the
 * whole view, then a rounded gradient bar covering current / max of the width, then the text
 * through super.onDraw. Colours are held as colour resource ids and resolved through ResourceUtil
 * on each draw. -1 marks an unset id, and init fills unset ids with library defaults.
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

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ResourceUtil;

public class RoundColorProgressBar extends XTextView {
    //背景色
    private int backgroundRes = -1;
    //颜色开始
    private int startColorRes = -1;
    //颜色结束
    private int endColorRes = -1;
    //当前进度
    private long current = 0;
    //最大进度
    private long max = 0;

    /***是否裁减，默认不裁剪**/
    private boolean clipRect = false;

    private RectF rect;
    private Paint paint;
    private LinearGradient gradient;

    public RoundColorProgressBar(Context context) {
        super(context);
        init(context);
    }

    public RoundColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the field initialisers, so all three ids are still -1 here and always take the
     * defaults; the setters can change them later.
     */
    private void init(Context context) {
        if (-1 == backgroundRes) {
            backgroundRes = R.color.black_sixty_transparent;
        }
        if (-1 == startColorRes) {
            startColorRes = R.color.progress_start;
        }
        if (-1 == endColorRes) {
            endColorRes = R.color.progress_end;
        }
        rect = new RectF();
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(), ResourceUtil.getColor(startColorRes), ResourceUtil.getColor(endColorRes), Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // An id set back to -1, or a max of 0, skips all drawing, text included; save and restore
        // stay paired on this early exit.
        if (-1 == backgroundRes || -1 == startColorRes || -1 == endColorRes || 0 == max) {
            canvas.restore();
            return;
        }
        int width = getWidth();
        int height = getHeight();

        //背景
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        paint.setShader(null);
        paint.setColor(ResourceUtil.getColor(backgroundRes));

        // A corner radius of half the height gives semicircular ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);

        //进度
        paint.setColor(ResourceUtil.getColor(startColorRes));
        // Built here from the ids and width of this draw, so colours set after setCurrent apply.
        gradient = new LinearGradient(0, 0, getWidth() * current / max, getHeight(), ResourceUtil.getColor(startColorRes), ResourceUtil.getColor(endColorRes), Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // Long integer arithmetic: width 300, current 40 and max 100 give a right edge of 120 px,
        // and the gradient spans the same 120 px so its full colour range fits the filled part.
        rect.right = (int) (getWidth() * current / max);

        // With clipping, a full-width rounded bar is drawn and cut at the progress edge, so the
        // leading end is square rather than rounded; restore removes the clip before the text is
        // drawn.
        if (clipRect) {
            canvas.clipRect(0, 0, getWidth() * current / max, getHeight(), Region.Op.INTERSECT);
            rect.right = width;
        }
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);


        canvas.restore();

        //文本
        super.onDraw(canvas);
    }

    /**
     * 设置最大进度
     */
    public void setMax(long max) {
        // Does not redraw; the new max applies at the next invalidate, such as from setCurrent.
        this.max = max;
    }

    /**
     * 设置当前进度
     */
    public void setCurrent(long current) {
        // Values above max are clamped to max, but negatives are stored as given; onDraw rebuilds
        // the gradient anyway.
        if (current > max) {
            current = max;
        }
        if (max != 0) {
            gradient = new LinearGradient(0, 0, getWidth() * current / max, getHeight(), ResourceUtil.getColor(startColorRes), ResourceUtil.getColor(endColorRes), Shader.TileMode.CLAMP);
        }

        this.current = current;
        invalidate();
    }

    /**
     * 获取当前进度
     */
    public long getCurrent() {
        return this.current;
    }

    /**
     * 获取最大进度
     */
    public long getMax() {
        return this.max;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    /**
     * 背景颜色
     */
    public void setBackgroundColorRes(int backgroundRes) {
        // The id setters store the value without redrawing; the new colour shows on the next draw.
        this.backgroundRes = backgroundRes;
    }

    public int getStartColorRes() {
        return startColorRes;
    }

    /**
     * 进度条开始的颜色
     */
    public void setStartColorRes(final int startColorRes) {
        this.startColorRes = startColorRes;
    }

    public int getEndColorRes() {
        return endColorRes;
    }

    /**
     * 进度条结束的颜色
     */
    public void setEndColorRes(final int endColorRes) {
        this.endColorRes = endColorRes;
    }

    private OnRoundProgressListener progressListener;

    public void setOnRoundDrawableProgressBarListener(OnRoundProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface OnRoundProgressListener {
        void onProgressChanged(final float current, final float max);
    }

    /**
     * Takes effect on the next draw.
     */
    public void setClipRect(boolean clipRect) {
        this.clipRect = clipRect;
    }
}
