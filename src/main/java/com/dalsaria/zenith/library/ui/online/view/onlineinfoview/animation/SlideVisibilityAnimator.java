/*
 * Drives a show/hide slide on translationX, with an int state field guarding against repeated
 * requests. animateVisibility decides whether a request is new, runSlideAnimation cancels any
 * running animator and starts a fresh 180 ms one with this object as listener, and onAnimationEnd
 * settles the state. The slide animates the view argument, but after a hide GONE is set on the
 * constructor's targetView.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Slides a view in from the left and back out along translationX.
 */
public class SlideVisibilityAnimator implements Animator.AnimatorListener {
    private static final int STATE_HIDDEN = 4;
    private static final int STATE_HIDING = 2;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_SHOWN = 3;
    public static final String TAG = SlideVisibilityAnimator.class.getSimpleName();
    private ObjectAnimator animator;
    private int state = STATE_HIDDEN;
    private final View targetView;

    public SlideVisibilityAnimator(Context context, View targetView) {
        this.targetView = targetView;
    }

    /**
     * Returns false and does nothing when the view is already in, or already heading to, the
     * requested state, e.g. show while SHOWING or SHOWN; a reverse request mid-animation, such as
     * hide while SHOWING, goes through.
     */
    public boolean animateVisibility(final View view, final boolean visible) {
        if ((visible && this.state == STATE_SHOWN) || (!visible && this.state == STATE_HIDDEN)) {
            return false;
        }
        if ((visible && this.state == STATE_SHOWING) || (!visible && this.state == STATE_HIDING)) {
            return false;
        }
        if (visible) {
            runSlideAnimation(view, visible);
        } else {
            runSlideAnimation(view, visible);
        }
        // The state is set only after runSlideAnimation: cancelling a running animator makes
        // Android call onAnimationEnd, which must still see the old state, so a cancelled show
        // settles as SHOWN rather than jumping to HIDDEN with the view set GONE.
        this.state = visible ? STATE_SHOWING : STATE_HIDING;
        return true;
    }

    private void runSlideAnimation(final View view, boolean visible) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        // When a show reverses a hide, the cancel above has already run onAnimationEnd in HIDING,
        // setting targetView GONE; the VISIBLE set after start undoes that.
        if (visible) {
            // Show slides from one view width off to the left back to 0, e.g. -300 to 0 for a 300
            // px view; a width of 0 gives no visible movement.
            this.animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationX", new float[]{(float) (-view.getWidth()), 0.0f})});
            this.animator.setDuration(180);
            this.animator.setInterpolator(new CubicOutInterpolator());
            this.animator.removeListener(this);
            this.animator.addListener(this);
            this.animator.start();
            // When hiding, visibility is left to onAnimationEnd.
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Hide runs the reverse path, 0 to -width, with the accelerating curve.
        this.animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationX", new float[]{0.0f, (float) (-view.getWidth())})});
        this.animator.setDuration(180);
        this.animator.removeListener(this);
        this.animator.addListener(this);
        this.animator.setInterpolator(new AccelerateInterpolator());
        this.animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only a finished hide sets the view to GONE. A finished show just moves to STATE_SHOWN.
        if (this.state == STATE_HIDING) {
            this.state = STATE_HIDDEN;
            this.targetView.setVisibility(View.GONE);
        } else if (this.state == STATE_SHOWING) {
            this.state = STATE_SHOWN;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Returns true while a show or hide runs: STATE_SHOWING and STATE_HIDING only.
     */
    public boolean isAnimating() {
        return this.state == STATE_SHOWING || this.state == STATE_HIDING;
    }

    public class CubicOutInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Cubic ease-out, (t-1)^3+1: 0 maps to 0, 1 to 1, and t=0.5 gives 0.875, so most of
            // the distance is covered early.
            float f = input - 1.0f;
            return ((f * f) * f) + 1.0f;
        }
    }

    public class AccelerateInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            // t squared: t=0.5 gives 0.25, so motion starts slow and ends fast.
            return input * input;
        }
    }

    private class DecelerateTimeInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            return (2.0f - input) * input;
        }
    }

    private class DecelerateInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            return (2.0f - input) * input;
        }
    }
}
