package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.delegate.RecyclerViewFocusDelegate;
import com.dalsaria.palaemon.focus.FocusViewHolder;
import com.dalsaria.palaemon.listener.RecyclerViewFocusable;

/**
 * A RecyclerView for the D-pad: it remembers the focused item's position, keeps that item centred
 * (see {@link GridLayoutManager}), and puts spacing between items and at both ends. A D-pad key leaves it
 * only at an edge (see {@link RecyclerViewFocusDelegate}).
 */
public abstract class BaseGridView extends RecyclerView implements FocusViewHolder, RecyclerViewFocusable, GonSize {

    protected final GridLayoutManager layoutManager;
    private final RecyclerViewFocusDelegate focusDelegate;
    private BaseGridViewListener gridViewListener;
    private int selectedPosition;
    protected int horizontalSpacing;
    /** Space before the first item and after the last one, along the scroll axis. */
    protected int startSpace;
    protected int endSpace;

    public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr, int orientation) {
        super(context, attrs, defStyleAttr);
        layoutManager = new GridLayoutManager(this, orientation, 1);
        setLayoutManager(layoutManager);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        addItemDecoration(new SpacingDecoration());
        focusDelegate = new RecyclerViewFocusDelegate(this);
        focusDelegate.loadAttributes(context, attrs);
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

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the item at position, scrolls to it and focuses it when the grid holds focus. */
    public void setSelectedPosition(final int position) {
        selectedPosition = position;
        scrollToPosition(position);
        if (hasFocus()) {
            post(() -> {
                View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                }
            });
        }
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setOnBaseGridViewListener(BaseGridViewListener listener) {
        this.gridViewListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            selectedPosition = position;
        }
        super.requestChildFocus(child, focused);
    }

    /** Focus search that leaves the grid (or finds nothing) tells the listener the grid hit its wall. */
    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (gridViewListener != null && (next == null || !isDescendant(next))) {
            gridViewListener.onBaseGridViewHitTheWall();
        }
        return next;
    }

    void onGridScroll() {
        if (gridViewListener != null) {
            gridViewListener.onBaseGridViewScroll(this);
        }
    }

    private boolean isDescendant(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    public interface BaseGridViewListener {

        void onBaseGridViewScroll(RecyclerView recyclerView);

        void onBaseGridViewHitTheWall();
    }

    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            Adapter adapter = parent.getAdapter();
            if (position == NO_POSITION || adapter == null) {
                return;
            }
            int span = layoutManager.getSpanCount();
            int lastLine = (adapter.getItemCount() - 1) / span;
            int line = position / span;
            int end = line == lastLine ? endSpace : 0;
            if (layoutManager.getOrientation() == HORIZONTAL) {
                outRect.set(line == 0 ? startSpace : horizontalSpacing, 0, end, 0);
            } else {
                outRect.set(position % span == 0 ? 0 : horizontalSpacing, line == 0 ? startSpace : 0, 0, end);
            }
        }
    }
}
