package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.focus.FocusViewHolder;

/**
 * A SeekBar that moves D-pad focus to its configured neighbours and carries the ratio and background of
 * its focus frame (attributes pal_focus_*), with the Gon size API.
 */
public class PalaemonSeekBar extends SeekBar implements FocusViewHolder, GonSize {

    private FocusViewSystem focusViewSystem;

    public PalaemonSeekBar(Context context) {
        super(context);
        focusViewSystem = new FocusViewSystem(this, null);
    }

    public PalaemonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    public PalaemonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    @Override
    public FocusViewSystem getFocusViewSystem() {
        return focusViewSystem;
    }
}
