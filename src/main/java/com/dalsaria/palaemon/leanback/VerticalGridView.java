package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A BaseGridView scrolling up and down.
 */
public class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, RecyclerView.VERTICAL);
    }

    public int getNumColumns() {
        return layoutManager.getSpanCount();
    }
}
