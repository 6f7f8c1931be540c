/*
 * Deprecated GonView subclass that forwards the three standard view constructors unchanged and
 * adds no fields, drawing or event handling of its own.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonView;

/**
 * 继承自Gonzalez框架的GonView
 * 如果要使用Palaemon框架，请使用ZenithBaseView，继承了PalaemonBaseView
 */
@Deprecated
public class LegacyZenithView extends GonView {
    public LegacyZenithView(Context context) {
        super(context);
    }

    public LegacyZenithView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegacyZenithView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
