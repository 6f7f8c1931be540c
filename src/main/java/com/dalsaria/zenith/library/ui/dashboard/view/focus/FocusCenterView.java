/*
 * Keeps a horizontally scrolling container centred on the focused item. A global focus listener
 * walks up from the newly focused view to its outermost ancestor whose tag equals a string
 * resource, then animates scrollX by the offset that brings that ancestor to the middle. Every
 * constructor creates and registers the listener, and the attach and detach callbacks remove and
 * re-add that same stored instance.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.focus;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.ZenithHorizontalScrollView;
import com.dalsaria.zenith.library.util.ResourceUtils;

/**
 * On every global focus change, animates scrollX toward the outermost ancestor of the
 * newly focused view that carries the focus-center tag.
 */
@Deprecated
public class FocusCenterView extends ZenithHorizontalScrollView {

    private static final String TAG = FocusCenterView.class.getSimpleName();

    /**
     * Holds the tag value that ancestor tags are compared with; each constructor loads it from a
     * string resource before the listener is created.
     */
    private String focusTagName;

    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;

    public FocusCenterView(Context context) {
        super(context);
        focusTagName = ResourceUtils.getString(R.string.tag_focus_center);
        observeFocusChange();
    }

    public FocusCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusTagName = ResourceUtils.getString(R.string.tag_focus_center);
        observeFocusChange();
    }

    public FocusCenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        focusTagName = ResourceUtils.getString(R.string.tag_focus_center);
        observeFocusChange();
    }

    private void observeFocusChange() {
        focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                View itemView = null;
                if (newFocus != null) {
                    ViewParent parent = newFocus.getParent();
                    // The loop does not stop at the first match, so with nested tagged groups the
                    // outermost one wins; a null newFocus, when focus is cleared, leaves itemView
                    // null and nothing scrolls.
                    while (parent != null) {
                        if (parent instanceof ViewGroup && focusTagName.equals(((ViewGroup) parent).getTag())) {
                            itemView = (View) parent;
                        }
                        parent = parent.getParent();
                    }
                }

                if (itemView != null) {
                    Rect rect = new Rect();
                    itemView.getGlobalVisibleRect(rect);
                    // Each distance is the shift that would put the item's right or left edge
                    // where a centred item of that width would have it. With a 1000-wide container
                    // and a 200-wide item visible at 700..900, both are 300. When the item is
                    // clipped, e.g. visible at 900..1000, right is 400 and left is 500, so 500 is
                    // used.
                    int rightDistance = rect.right - (getWidth() / 2 + itemView.getWidth() / 2);
                    int leftDistance = rect.left - (getWidth() / 2 - itemView.getWidth() / 2);
                    // The animator drives setScrollX from the current scrollX to current plus the
                    // larger distance over 200 ms; a tie goes to rightDistance.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(FocusCenterView.this, "scrollX", getScrollX() + (Math.abs(rightDistance) >= Math.abs(leftDistance) ? rightDistance : leftDistance));
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                }
            }
        };
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener registered only once, since the constructor has
        // already added it.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed before super, so focus changes in that window no longer reach
        // this view.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        super.onDetachedFromWindow();
    }
}
