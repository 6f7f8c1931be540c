/*
 * Resizes an activity's content view when the soft keyboard appears. On every layout pass it
 * compares the window's visible height with the root view's height. attach must run after
 * setContentView, because it takes the first child of the content frame. One shared instance
 * serves one activity at a time, and attaching again moves the listener from the old view to the
 * new one.
 */
package com.dalsaria.euthenia.ui.style.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAdjuster {
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass always adjusts. After that it only works when the
     * visible height changes.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private static class AdjusterHolder {
        @SuppressLint("StaticFieldLeak")
        private static SoftKeyboardAdjuster INSTANCE = new SoftKeyboardAdjuster();
    }

    public static SoftKeyboardAdjuster getInstance() {
        return AdjusterHolder.INSTANCE;
    }

    public void attach(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        contentView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustLayout();
                    }
                };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The child's layout params must be FrameLayout.LayoutParams, or this cast throws.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            // 获取根布局高度 即屏幕可用高度
            int rootHeight = contentView.getRootView().getHeight();
            // 与frameLayout高度差，通过高度差判断软键盘是否弹出、弹出高度
            int dHeightDiff = rootHeight - visibleHeight;
            // A gap larger than a fifth of the root height counts as a keyboard. For example, with
            // root 1920 and visible 1100 the gap is 820, more than 384, so the height becomes
            // 1100. With visible 1850 the gap is 70, so the height goes back to 1920.
            if (dHeightDiff > (rootHeight / 5)) {
                // 调整contentView高度
                contentParams.height = rootHeight - dHeightDiff;
            } else {
                // 恢复高度
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area not covered by system bars or the keyboard.
        return r.bottom - r.top;
    }

    private SoftKeyboardAdjuster() {
    }

}
