package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link GonView}.
 */
public class GonzalezView extends GonView {

    public GonzalezView(Context context) {
        super(context);
    }

    public GonzalezView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
