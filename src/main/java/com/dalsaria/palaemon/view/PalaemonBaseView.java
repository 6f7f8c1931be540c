package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link PalaemonView}.
 */
public class PalaemonBaseView extends PalaemonView {

    public PalaemonBaseView(Context context) {
        super(context);
    }

    public PalaemonBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalaemonBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
