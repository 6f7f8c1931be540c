/*
 * Vertical grid built on VerticalSpaceGrid. Each constructor clears the item animator, so item
 * inserts, removals and changes show at once without animated transitions.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.VerticalSpaceGrid;

public class XZenithVerticalRecyclerView extends VerticalSpaceGrid {
    public XZenithVerticalRecyclerView(Context context) {
        super(context);
        setItemAnimator(null);
    }

    public XZenithVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    public XZenithVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemAnimator(null);
    }

}
