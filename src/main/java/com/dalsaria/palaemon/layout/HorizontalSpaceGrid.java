package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.leanback.HorizontalGridView;

/**
 * A horizontal grid with space before the first and after the last item.
 */
public class HorizontalSpaceGrid extends HorizontalGridView {

    public HorizontalSpaceGrid(Context context) {
        super(context);
    }

    public HorizontalSpaceGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSpaceGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
}
