/*
 * Subclass of BaseViewPager that forwards only the code and XML constructors and adds no
 * behaviour.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.BaseViewPager;

public class XViewPager extends BaseViewPager {
    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
