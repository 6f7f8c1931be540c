/*
 * Deprecated subclass of GonListView that forwards only the context and context-plus-attributes
 * constructors, so it offers no defStyle constructor.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonListView;

@Deprecated
public class LegacyZenithListView extends GonListView {

    public LegacyZenithListView(Context context) {
        super(context);
    }

    public LegacyZenithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
