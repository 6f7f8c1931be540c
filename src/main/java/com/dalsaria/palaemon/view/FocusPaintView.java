package com.dalsaria.palaemon.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.delegate.FocusRectCalculator;
import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.palaemon.model.FocusBackground;

/**
 * A full-size overlay that draws the focus frame and moves it from view to view. Rects are given
 * in window coordinates.
 */
public class FocusPaintView extends View {

    private final PalaemonFocusPaintViewDelegate paintDelegate;
    private final Rect focusRect = new Rect();
    private FocusBackground curBmp;
    private FocusParams params = new FocusParams();
    private ValueAnimator moveAnimator;

    public FocusPaintView(Context context) {
        this(context, null);
    }

    public FocusPaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintDelegate = new PalaemonFocusPaintViewDelegate(this);
        setFocusable(false);
    }

    public void setCurbmp(FocusBackground background) {
        this.curBmp = background;
        invalidate();
    }

    public void setParams(FocusParams params) {
        if (params != null) {
            this.params = params;
        }
    }

    public void setBitmapRect(Bitmap rect) {
        paintDelegate.setRectBitmap(rect);
        invalidate();
    }

    public void setBitmapRound(Bitmap round) {
        paintDelegate.setRoundBitmap(round);
        invalidate();
    }

    /** Puts the frame on {@code to} at once. */
    public void jumpTo(Rect from, Rect to) {
        cancelMove();
        focusRect.set(toLocal(to));
        invalidate();
    }

    /** Slides the frame from where it is to rect. */
    public void moveTo(Rect rect) {
        cancelMove();
        final Rect start = new Rect(focusRect);
        final Rect end = toLocal(rect);
        if (start.isEmpty() || params.moveDuration <= 0) {
            focusRect.set(end);
            invalidate();
            return;
        }
        moveAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(params.moveDuration);
        moveAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            focusRect.set(start.left + Math.round((end.left - start.left) * f),
                    start.top + Math.round((end.top - start.top) * f),
                    start.right + Math.round((end.right - start.right) * f),
                    start.bottom + Math.round((end.bottom - start.bottom) * f));
            invalidate();
        });
        moveAnimator.start();
    }

    /** Draws the frame on rect at once; the view is not used. */
    public void drawFocus(View view, Rect rect, int drawType) {
        jumpTo(rect, rect);
    }

    public void offsetFocus(View view, int offsetX, int offsetY) {
        cancelMove();
        focusRect.offset(offsetX, offsetY);
        invalidate();
    }

    /** Shows the frame on view at once, or hides it when view is null. */
    public void focusOn(View view) {
        if (view == null) {
            hide();
            return;
        }
        Rect rect = new FocusRectCalculator().calculateRect(view);
        jumpTo(rect, rect);
        setVisibility(VISIBLE);
    }

    public void hide() {
        cancelMove();
        setVisibility(INVISIBLE);
    }

    private void cancelMove() {
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
    }

    private Rect toLocal(Rect windowRect) {
        Rect local = new Rect(windowRect);
        int[] location = new int[2];
        getLocationInWindow(location);
        local.offset(-location[0], -location[1]);
        return local;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintDelegate.draw(canvas, curBmp, focusRect);
    }
}
