/*
 * Deprecated subclass of GonGridView that only forwards the three standard view constructors to
 * its superclass, adding no fields or behaviour of its own.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonGridView;

@Deprecated
public class LegacyZenithGridView extends GonGridView {
    public LegacyZenithGridView(Context context) {
        super(context);
    }

    public LegacyZenithGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegacyZenithGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
