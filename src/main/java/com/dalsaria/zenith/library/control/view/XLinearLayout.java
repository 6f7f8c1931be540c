/*
 * Subclass of BaseLinearLayout that adds no behaviour and only forwards the three standard
 * constructors, so it can be built in code or inflated from XML.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.BaseLinearLayout;

public class XLinearLayout extends BaseLinearLayout {
    public XLinearLayout(Context context) {
        super(context);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
