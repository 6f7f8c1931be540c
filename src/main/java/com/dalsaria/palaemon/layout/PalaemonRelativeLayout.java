package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.GonSize;
import com.dalsaria.palaemon.delegate.FocusDelegate;
import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.focus.FocusViewHolder;

/**
 * A RelativeLayout that moves D-pad focus to its configured neighbours and carries the ratio and background of
 * its focus frame (attributes pal_focus_*), with the Gon size API. Given a focus callback, it
 * follows focus changes below it (see {@link FocusDelegate}) and feeds its D-pad keys to them.
 */
public class PalaemonRelativeLayout extends RelativeLayout implements FocusViewHolder, GonSize {

    private FocusViewSystem focusViewSystem;
    private FocusDelegate focusDelegate;

    public PalaemonRelativeLayout(Context context) {
        super(context);
        focusViewSystem = new FocusViewSystem(this, null);
    }

    public PalaemonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    public PalaemonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusViewSystem = new FocusViewSystem(this, attrs);
    }

    @Override
    public FocusViewSystem getFocusViewSystem() {
        return focusViewSystem;
    }

    public void setOnGlobalFocusChangedListner(FocusDelegate.FocusCallback callback) {
        if (focusDelegate == null) {
            focusDelegate = new FocusDelegate(this);
        }
        focusDelegate.setCallback(callback);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (focusDelegate != null) {
            focusDelegate.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
