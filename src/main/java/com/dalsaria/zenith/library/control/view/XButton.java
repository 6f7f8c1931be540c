/*
 * Subclass of BaseButton that adds no behaviour and only forwards the three standard constructors,
 * so it can be built in code or inflated from XML.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.BaseButton;

public class XButton extends BaseButton {
    public XButton(Context context) {
        super(context);
    }

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
