/*
 * Seek bar that adds no behavior to PalaemonSeekBar; each of its three constructors passes its
 * arguments straight to the matching base constructor.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.PalaemonSeekBar;

public class XZenithSeekBar extends PalaemonSeekBar {
    public XZenithSeekBar(Context context) {
        super(context);
    }

    public XZenithSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
