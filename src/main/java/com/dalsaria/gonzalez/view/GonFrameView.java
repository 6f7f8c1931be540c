package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.dalsaria.gonzalez.GonSize;

/**
 * A FrameLayout with the Gon size API.
 */
public class GonFrameView extends FrameLayout implements GonSize {

    public GonFrameView(Context context) {
        super(context);
    }

    public GonFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
