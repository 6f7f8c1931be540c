package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import com.dalsaria.gonzalez.GonSize;

/**
 * A ListView with the Gon size API.
 */
public class GonListView extends ListView implements GonSize {

    public GonListView(Context context) {
        super(context);
    }

    public GonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
