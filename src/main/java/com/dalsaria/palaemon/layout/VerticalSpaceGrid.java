package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.leanback.VerticalGridView;

/**
 * A vertical grid in columns with space before the first and after the last item.
 */
public class VerticalSpaceGrid extends VerticalGridView {

    public VerticalSpaceGrid(Context context) {
        super(context);
    }

    public VerticalSpaceGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSpaceGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getTopSpace() {
        return startSpace;
    }

    public void setTopSpace(int space) {
        startSpace = space;
        invalidateItemDecorations();
    }

    public int getBottomSpace() {
        return endSpace;
    }

    public void setBottomSpace(int space) {
        endSpace = space;
        invalidateItemDecorations();
    }
}
