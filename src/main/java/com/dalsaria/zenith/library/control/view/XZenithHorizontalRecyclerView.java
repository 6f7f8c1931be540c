/*
 * Horizontal grid that adds no behavior to HorizontalSpaceGrid; each of its three constructors
 * passes its arguments straight to the matching base constructor.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.HorizontalSpaceGrid;

public class XZenithHorizontalRecyclerView extends HorizontalSpaceGrid{
    public XZenithHorizontalRecyclerView(Context context) {
        super(context);
    }

    public XZenithHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
