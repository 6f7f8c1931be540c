/*
 * A LegacyZenithLayout subclass that only forwards the three standard view constructors and adds
 * no behaviour of its own.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.LegacyZenithLayout;

public class ZenithVideoContainer extends LegacyZenithLayout {
    public ZenithVideoContainer(Context context) {
        super(context);
    }

    public ZenithVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupView() {
    }
}
