/*
 * RecyclerView that adds extra space above its first item and below its last through one
 * ItemDecoration, rebuilt whenever either space changes.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithSpacingRecyclerView extends GonRecyclerView {

    private RecyclerView.ItemDecoration spaceDecoration;
    private int topSpace;
    private int bottomSpace;

    public ZenithSpacingRecyclerView(Context context) {
        super(context);
    }

    public ZenithSpacingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithSpacingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removing the previous decoration first keeps exactly one spacing decoration attached, so
     * offsets do not add up across calls.
     */
    protected void updateDecoration() {
        if (spaceDecoration != null) {
            removeItemDecoration(spaceDecoration);
        }
        spaceDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    int max = 1;
                    // With max fixed at 1, position 0 gets only the top space. For 5 items last is
                    // (5 - 1) / 1 * 1 = 4, so position 4 gets the bottom space, and a single item
                    // gets no bottom space.
                    if (position < max) {
                        outRect.top = topSpace;
                    } else {
                        int last = (adapter.getItemCount() - 1) / max * max;
                        if (position >= last) {
                            outRect.bottom = bottomSpace;
                        }
                    }
                }
            }
        };
        addItemDecoration(spaceDecoration);
    }

    public void setTopSpace(int topSpace) {
        // The value passes through ResourceUtils.adaptHeight before it is stored, and the
        // decoration is rebuilt so the new space applies at the next layout.
        this.topSpace = ResourceUtils.adaptHeight(topSpace);
        updateDecoration();
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = ResourceUtils.adaptHeight(bottomSpace);
        updateDecoration();
    }
}
