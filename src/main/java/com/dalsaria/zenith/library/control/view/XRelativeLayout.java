/*
 * Relative layout that forwards the three standard constructors and adds inflateLayout.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.BaseRelativeLayout;

public class XRelativeLayout extends BaseRelativeLayout {
    public XRelativeLayout(Context context) {
        super(context);
    }

    public XRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout resource with this view as the root, attaching the inflated views as
     * children of this layout.
     */
    public void inflateLayout(int layoutId) {
        inflate(getContext(), layoutId, this);
    }
}
