package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link HorizontalSpaceGrid}.
 */
public class BaseHorizontalRecyclerView extends HorizontalSpaceGrid {

    public BaseHorizontalRecyclerView(Context context) {
        super(context);
    }

    public BaseHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
