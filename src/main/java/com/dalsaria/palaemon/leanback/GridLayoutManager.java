package com.dalsaria.palaemon.leanback;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.palaemon.core.OnScrollPositionListener;

/**
 * Lays out a BaseGridView in rows or columns and keeps the focused item in the middle of the grid
 * as far as the content allows. Each scroll step is reported to an OnScrollPositionListener.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    private final BaseGridView gridView;
    private OnScrollPositionListener scrollPositionListener;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public GridLayoutManager(BaseGridView gridView, int orientation, int spanCount) {
        super(gridView.getContext(), spanCount, orientation, false);
        this.gridView = gridView;
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        this.scrollPositionListener = listener;
    }

    /** The position a scroll was asked for and not yet laid out, or NO_POSITION. */
    public int getPendingPosition() {
        return pendingPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        pendingPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (scrollPositionListener != null && scrolled != 0) {
            scrollPositionListener.onScrolled(gridView, scrolled, 0);
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrollPositionListener != null && scrolled != 0) {
            scrollPositionListener.onScrolled(gridView, 0, scrolled);
        }
        return scrolled;
    }

    /**
     * Scrolls so that the child's centre meets the grid's centre; the layout stops the scroll at
     * either end of the content.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        int dx = 0;
        int dy = 0;
        if (getOrientation() == HORIZONTAL) {
            dx = (child.getLeft() + child.getRight()) / 2 - parent.getWidth() / 2;
        } else {
            dy = (child.getTop() + child.getBottom()) / 2 - parent.getHeight() / 2;
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        gridView.onGridScroll();
        return true;
    }
}
