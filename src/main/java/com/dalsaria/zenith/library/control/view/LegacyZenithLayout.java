/*
 * Deprecated subclass of GonLayout that only forwards the three standard view constructors to its
 * superclass, adding no fields or behaviour of its own.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonLayout;

@Deprecated
public class LegacyZenithLayout extends GonLayout {

    public LegacyZenithLayout(Context context) {
        super(context);
    }

    public LegacyZenithLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegacyZenithLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
