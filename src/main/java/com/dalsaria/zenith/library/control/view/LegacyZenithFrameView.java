/*
 * Deprecated subclass of GonFrameView that only forwards the three standard view constructors to
 * its superclass, adding no fields or behaviour of its own.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonFrameView;

@Deprecated
public class LegacyZenithFrameView extends GonFrameView {
    public LegacyZenithFrameView(Context context) {
        super(context);
    }

    public LegacyZenithFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegacyZenithFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
