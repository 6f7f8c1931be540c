package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.dalsaria.gonzalez.GonSize;

/**
 * A View with the Gon size API.
 */
public class GonView extends View implements GonSize {

    public GonView(Context context) {
        super(context);
    }

    public GonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
