/*
 * Thin subclass of PalaemonFocusLayout that forwards the three standard view constructors
 * unchanged and adds no fields, focus handling or drawing of its own.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.PalaemonFocusLayout;

public class ZenithFocusLayout extends PalaemonFocusLayout {
    public ZenithFocusLayout(Context context) {
        super(context);
    }

    public ZenithFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithFocusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
