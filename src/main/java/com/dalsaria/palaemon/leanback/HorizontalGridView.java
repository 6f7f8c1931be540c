package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A BaseGridView scrolling sideways, one row.
 */
public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, RecyclerView.HORIZONTAL);
    }
}
