package com.dalsaria.palaemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.focus.FocusViewHolder;

/**
 * A ViewPager that moves D-pad focus to its configured neighbours and carries the ratio and background of
 * its focus frame (attributes pal_focus_*), with the Gon size API.
 */
public class PalaemonViewPager extends ViewPager implements FocusViewHolder, GonSize {

    private FocusViewSystem focusViewSystem;
    private boolean disableKeyEvent;

    public PalaemonViewPager(Context context) {
        super(context);
        focusViewSystem = new FocusViewSystem(this, null);
    }

    public PalaemonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    @Override
    public FocusViewSystem getFocusViewSystem() {
        return focusViewSystem;
    }

    /** While true, D-pad keys no longer turn the page. */
    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return !disableKeyEvent && super.executeKeyEvent(event);
    }
}
