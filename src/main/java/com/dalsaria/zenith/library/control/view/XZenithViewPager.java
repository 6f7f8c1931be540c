/*
 * ViewPager based on PalaemonViewPager whose touch swiping can be switched off with setNoScroll,
 * which both touch overrides check before calling the superclass.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalsaria.palaemon.widget.PalaemonViewPager;

public class XZenithViewPager extends PalaemonViewPager {
    public XZenithViewPager(Context context) {
        super(context);
    }

    public XZenithViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When noScroll is true the superclass never sees the touch and false is returned, so
        // swipes do not move pages.
        return !noScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    private boolean noScroll;

    /**
     * 设置ViewPager是否禁止滑动
     *
     * @param set 是否禁止滑动
     */
    public void setNoScroll(boolean set) {
        this.noScroll = set;
    }
}
