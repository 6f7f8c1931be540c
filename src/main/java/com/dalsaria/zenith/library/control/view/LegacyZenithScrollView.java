/*
 * Deprecated subclass of GonScrollView that only forwards the three standard view constructors to
 * its superclass, adding no fields, scrolling or drawing behaviour.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonScrollView;

@Deprecated
public class LegacyZenithScrollView extends GonScrollView {
    public LegacyZenithScrollView(Context context) {
        super(context);
    }

    public LegacyZenithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegacyZenithScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
