/*
 * Reads touch input with its axes swapped, scaling x and y by the view's width and height before
 * the base pager sees each event. Interception swaps the coordinates back afterward, while the
 * touch handler leaves them swapped. Key events go to the base pager first, then to a hook that
 * declines by default.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalsaria.palaemon.view.BaseViewPager;

public class NoEventViewPager extends BaseViewPager {

    public NoEventViewPager(Context context) {
        super(context);
        init();
    }

    public NoEventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called by both constructors and currently empty.
     */
    private void init() {
    }

    // Swaps x and y, scaled to the view's size; applying it twice restores the original location.
    private MotionEvent transposeEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // In a 200×100 view, a touch at (50, 80) becomes x = 80/100*200 = 160 and y = 50/200*100 =
        // 25.
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        // This changes the caller's event in place and returns that same instance.
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = super.onInterceptTouchEvent(transposeEvent(event));
        // Restore the original coordinates
        transposeEvent(event);
        return result;
    }

    /**
     * Runs only when the base dispatch returns false; it declines every key unless overridden.
     */
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event) || handleKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No second swap follows here, so the event stays transposed after this call.
        return super.onTouchEvent(transposeEvent(event));
    }
}
