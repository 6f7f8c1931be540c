/*
 * A streak badge that slides in from the right, holds, and slides back out. Making it VISIBLE
 * posts a ContinuousSlideInRunnable, and the end of the slide-in posts a
 * ContinuousSlideOutRunnable after SLIDE_DELAY. slideOut then moves the badge off to the right
 * while its visibility stays VISIBLE. The view is its own AnimatorListener and recognises the
 * slide-in by comparing against the current field. It keeps the pending slide-out runnable so that
 * a new slide-in or a detach can remove it.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.XZenithImageView;

public class ZenithMatchContinuousImageView extends XZenithImageView implements Animator.AnimatorListener {

    /**
     * Hold time between the end of the slide-in and the start of the slide-out; with
     * SLIDE_DURATION the whole cycle is 300 + 400 + 300 = 1000 ms.
     */
    public static final int SLIDE_DELAY = 400;
    public static final int SLIDE_DURATION = 300;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private Runnable delayedRunnable;

    public ZenithMatchContinuousImageView(Context context) {
        super(context);
        initView();
    }

    public ZenithMatchContinuousImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchContinuousImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Goes through the overridden setVisibility even from the constructor, but INVISIBLE posts
        // no slide-in.
        setVisibility(INVISIBLE);
    }

    /**
     * When the view is already visible and not slid out, only the image changes and no slide-in
     * is posted.
     */
    public void setShowImageResource(int resId) {
        // True only when the badge rests off-screen after a finished slide-out: translationX is
        // non-zero and neither animator runs. Once slideOut ends at 1.5 widths the badge is still
        // VISIBLE, so this flag is what makes the next image start a new slide-in.
        boolean slidOut = getTranslationX() != 0f
                && (slideInAnimator == null || !slideInAnimator.isRunning())
                && (slideOutAnimator == null || !slideOutAnimator.isRunning());
        if (getVisibility() != VISIBLE || slidOut) setVisibility(VISIBLE);
        setImageResource(resId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Each animator is cancelled, ended and dropped; the runnable removal comes last because
        // cancelling a running slide-in posts a new slide-out through onAnimationEnd.
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator.end();
            slideInAnimator = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator.end();
            slideOutAnimator = null;
        }
        if (delayedRunnable != null) {
            removeCallbacks(delayedRunnable);
            delayedRunnable = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            // Every VISIBLE call posts a slide-in, even one that repeats the current visibility;
            // it is posted so slideIn runs on a later pass of the message queue and reads getWidth
            // then.
            post(ContinuousSlideInRunnable.create(this));
        }
    }

    final void slideIn() {
        if (slideInAnimator != null) slideInAnimator.cancel();
        if (slideOutAnimator != null) slideOutAnimator.cancel();
        // Must follow the slide-in cancel: cancelling a running slide-in fires onAnimationEnd,
        // which posts a new slide-out runnable that is removed here.
        if (delayedRunnable != null) {
            removeCallbacks(delayedRunnable);
            delayedRunnable = null;
        }
        slideInAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX", getWidth() * 1.5f, 0f));
        slideInAnimator.addListener(this);
        slideInAnimator.setDuration(SLIDE_DURATION).start();
    }

    final void slideOut() {
        // Cancels only an earlier slide-out; when this one ends the badge stays VISIBLE, 1.5
        // widths to the right.
        if (slideOutAnimator != null) slideOutAnimator.cancel();
        slideOutAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX", 0f, getWidth() * 1.5f));
        slideOutAnimator.addListener(this);
        slideOutAnimator.setDuration(SLIDE_DURATION).start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the current slide-in schedules a slide-out; a finished slide-out schedules nothing.
        if (animation == slideInAnimator) {
            delayedRunnable = ContinuousSlideOutRunnable.create(this);
            postDelayed(delayedRunnable, SLIDE_DELAY);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}
