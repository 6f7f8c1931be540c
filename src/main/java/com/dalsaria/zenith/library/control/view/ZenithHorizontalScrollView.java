/*
 * Plain subclass of the platform HorizontalScrollView that forwards the three standard
 * constructors and changes no scrolling, layout or drawing behaviour.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ZenithHorizontalScrollView extends HorizontalScrollView {

    public ZenithHorizontalScrollView(Context context) {
        super(context);
    }

    public ZenithHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
