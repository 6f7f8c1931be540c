package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link VerticalSpaceGrid}.
 */
public class BaseVerticalRecyclerView extends VerticalSpaceGrid {

    public BaseVerticalRecyclerView(Context context) {
        super(context);
    }

    public BaseVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
