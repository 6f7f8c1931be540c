/*
 * Vertical recycler view whose constructors each remove the item animator, so inserts, removals
 * and changes appear immediately without animation.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.BaseVerticalRecyclerView;

public class XVerticalRecyclerView extends BaseVerticalRecyclerView {
    public XVerticalRecyclerView(Context context) {
        super(context);
        setItemAnimator(null);

    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
    }
}
