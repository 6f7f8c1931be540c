package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import com.dalsaria.gonzalez.GonSize;

/**
 * A ScrollView with the Gon size API.
 */
public class GonScrollView extends ScrollView implements GonSize {

    public GonScrollView(Context context) {
        super(context);
    }

    public GonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
