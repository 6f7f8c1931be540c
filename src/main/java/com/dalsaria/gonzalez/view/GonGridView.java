package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import com.dalsaria.gonzalez.GonSize;

/**
 * A GridView with the Gon size API.
 */
public class GonGridView extends GridView implements GonSize {

    public GonGridView(Context context) {
        super(context);
    }

    public GonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
