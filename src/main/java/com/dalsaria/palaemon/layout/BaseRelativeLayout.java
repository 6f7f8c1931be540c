package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link PalaemonRelativeLayout}.
 */
public class BaseRelativeLayout extends PalaemonRelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
