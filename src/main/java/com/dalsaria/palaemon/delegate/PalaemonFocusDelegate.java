package com.dalsaria.palaemon.delegate;

import android.view.View;

/**
 * The focus helper under the names that subclasses refine: each D-pad move runs through
 * handleLeft/Up/Right/Down, which by default move focus to the configured neighbour.
 */
public class PalaemonFocusDelegate extends FocusViewSystem {

    public PalaemonFocusDelegate(View v) {
        super(v);
    }

    public boolean handleLeft() {
        return super.moveFocusLeft();
    }

    public boolean handleUp() {
        return super.moveFocusUp();
    }

    public boolean handleRight() {
        return super.moveFocusRight();
    }

    public boolean handleDown() {
        return super.moveFocusDown();
    }

    @Override
    public boolean moveFocusLeft() {
        return handleLeft();
    }

    @Override
    public boolean moveFocusUp() {
        return handleUp();
    }

    @Override
    public boolean moveFocusRight() {
        return handleRight();
    }

    @Override
    public boolean moveFocusDown() {
        return handleDown();
    }
}
