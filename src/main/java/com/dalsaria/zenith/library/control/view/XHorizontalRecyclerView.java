/*
 * Subclass of BaseHorizontalRecyclerView that adds no behaviour and only forwards the three
 * standard view constructors, so it can be created in code or inflated from XML.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.BaseHorizontalRecyclerView;

public class XHorizontalRecyclerView extends BaseHorizontalRecyclerView {
    public XHorizontalRecyclerView(Context context) {
        super(context);
    }

    public XHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
