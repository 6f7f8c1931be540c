package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.base.MvpRelativeLayout;

/**
 * Base of the overlays: shown after a delay, dismissed (hidden and taken out of its parent) after a
 * duration, each step reported to an AutoViewListener.
 */
public class AutoDismissView extends MvpRelativeLayout {

    public interface AutoViewListener {
        void onAutoViewShowed(View view);

        void onAutoViewDisMiss(View view);
    }

    private AutoViewListener autoViewListener;

    private final Runnable showTask = this::showNow;
    private final Runnable dismissTask = this::dismissNow;

    public AutoDismissView(Context context) {
        super(context);
    }

    public AutoDismissView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDismissView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAutoViewListener(AutoViewListener listener) {
        this.autoViewListener = listener;
    }

    /** Shows after delay ms, then dismisses duration ms later; a duration of 0 or less keeps it shown. */
    public void display(long delay, long duration) {
        removeCallbacks(showTask);
        removeCallbacks(dismissTask);
        postDelayed(showTask, delay);
        if (duration > 0) {
            postDelayed(dismissTask, delay + duration);
        }
    }

    public void scheduleDisplay(long delay, long duration) {
        display(delay, duration);
    }

    private void showNow() {
        setVisibility(VISIBLE);
        if (autoViewListener != null) {
            autoViewListener.onAutoViewShowed(this);
        }
    }

    public void dismissNow() {
        removeCallbacks(showTask);
        removeCallbacks(dismissTask);
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (autoViewListener != null) {
            autoViewListener.onAutoViewDisMiss(this);
        }
    }
}
