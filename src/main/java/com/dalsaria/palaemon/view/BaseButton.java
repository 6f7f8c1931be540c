package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link PalaemonButton}.
 */
public class BaseButton extends PalaemonButton {

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
