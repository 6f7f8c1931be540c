package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.dalsaria.gonzalez.GonSize;

/**
 * A RelativeLayout with the Gon size API.
 */
public class GonLayout extends RelativeLayout implements GonSize {

    public GonLayout(Context context) {
        super(context);
    }

    public GonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
