package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.delegate.RecyclerViewFocusDelegate;
import com.dalsaria.palaemon.focus.FocusViewHolder;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.listener.RecyclerViewFocusable;

/**
 * A horizontal grid with space before the first and after the last item; a D-pad key leaves it only at an edge
 * (see {@link RecyclerViewFocusDelegate}).
 */
public class HorizontalSpaceGrid extends HorizontalGridView implements FocusViewHolder, RecyclerViewFocusable, GonSize {

    private RecyclerViewFocusDelegate focusDelegate;

    public HorizontalSpaceGrid(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalSpaceGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalSpaceGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        focusDelegate = new RecyclerViewFocusDelegate(this);
        focusDelegate.loadAttributes(context, attrs);
    }

    public int getLeftSpace() {
        return startSpace;
    }

    public void setLeftSpace(int space) {
        startSpace = space;
        invalidateItemDecorations();
    }

    public int getRightSpace() {
        return endSpace;
    }

    public void setRightSpace(int space) {
        endSpace = space;
        invalidateItemDecorations();
    }

    @Override
    public FocusViewSystem getFocusViewSystem() {
        return focusDelegate;
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(RecyclerViewFocusDelegate.FocusHandler focusHandler) {
        focusDelegate.setOnRecyclerViewPalaomenListener(focusHandler);
    }

    /** A D-pad key that no item took is offered to the focus delegate before focus moves on. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN || findFocus() == this) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return focusDelegate.handleLeft();
            case KeyEvent.KEYCODE_DPAD_UP:
                return focusDelegate.handleUp();
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return focusDelegate.handleRight();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return focusDelegate.handleDown();
            default:
                return false;
        }
    }
}
