package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.focus.FocusViewHolder;

/**
 * An ImageView that moves D-pad focus to its configured neighbours and carries the ratio and background of
 * its focus frame (attributes pal_focus_*), with the Gon size API.
 */
public class PalaemonImageView extends ImageView implements FocusViewHolder, GonSize {

    private FocusViewSystem focusViewSystem;

    public PalaemonImageView(Context context) {
        super(context);
        focusViewSystem = new FocusViewSystem(this, null);
    }

    public PalaemonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    public PalaemonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    @Override
    public FocusViewSystem getFocusViewSystem() {
        return focusViewSystem;
    }
}
