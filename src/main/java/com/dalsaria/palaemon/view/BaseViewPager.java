package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of {@link com.dalsaria.palaemon.layout.BaseViewPager}.
 */
public class BaseViewPager extends com.dalsaria.palaemon.layout.BaseViewPager {

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
