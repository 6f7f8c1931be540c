package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link PalaemonImageView}.
 */
public class BaseImageView extends PalaemonImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
