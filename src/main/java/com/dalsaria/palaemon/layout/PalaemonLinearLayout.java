package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.focus.FocusViewHolder;

/**
 * A LinearLayout that moves D-pad focus to its configured neighbours and carries the ratio and background of
 * its focus frame (attributes pal_focus_*), with the Gon size API.
 */
public class PalaemonLinearLayout extends LinearLayout implements FocusViewHolder, GonSize {

    private FocusViewSystem focusViewSystem;

    public PalaemonLinearLayout(Context context) {
        super(context);
        focusViewSystem = new FocusViewSystem(this, null);
    }

    public PalaemonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    public PalaemonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    @Override
    public FocusViewSystem getFocusViewSystem() {
        return focusViewSystem;
    }
}
