package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.widget.PalaemonViewPager;

/**
 * Another name of {@link PalaemonViewPager}.
 */
public class BaseViewPager extends PalaemonViewPager {

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
