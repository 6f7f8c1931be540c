package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.PalaemonRelativeLayout;

/**
 * Another name of {@link PalaemonRelativeLayout}.
 */
public class PalaemonFocusLayout extends PalaemonRelativeLayout {

    public PalaemonFocusLayout(Context context) {
        super(context);
    }

    public PalaemonFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalaemonFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
