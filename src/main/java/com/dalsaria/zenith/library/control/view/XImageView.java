/*
 * Subclass of BaseImageView that adds no behaviour and only forwards the three standard
 * constructors, so it can be built in code or from XML.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.BaseImageView;

public class XImageView extends BaseImageView {
    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
