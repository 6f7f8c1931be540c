package com.dalsaria.palaemon.model;

import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;

/**
 * How the focus frame is drawn around a view: the frame art and how it is cut, and the frame's
 * corner radius, art size and paddings outside the view, all in design pixels.
 */
public class FocusBackground {

    public PalaemonFocusPaintViewDelegate.DrawType drawType;
    public int resId;
    public int radius;
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    private int focusType;
    private boolean disabled;
    private boolean animEnabled = true;

    public FocusBackground(PalaemonFocusPaintViewDelegate.DrawType drawType, int resId, int radius,
                           int width, int height, int paddingLeft, int paddingTop,
                           int paddingRight, int paddingBottom) {
        this.drawType = drawType;
        this.resId = resId;
        this.radius = radius;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    /** A disabled background turns off scaling and the frame for its view. */
    public boolean isDisabled() {
        return disabled;
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }
}
