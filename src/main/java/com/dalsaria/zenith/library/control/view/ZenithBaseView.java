/*
 * Thin subclass of PalaemonBaseView that forwards the three standard view constructors unchanged
 * and adds no fields, drawing or event handling.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.PalaemonBaseView;

/**
 * 继承自Palaemon框架的PalaemonBaseView
 * 如果要使用Gonzalez框架，请使用LegacyZenithView，继承了GonView
 */
public class ZenithBaseView extends PalaemonBaseView {
    public ZenithBaseView(Context context) {
        super(context);
    }

    public ZenithBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
