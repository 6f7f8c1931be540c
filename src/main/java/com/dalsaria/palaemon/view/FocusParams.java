package com.dalsaria.palaemon.view;

/**
 * Settings of a FocusPaintView: how long the frame takes to move to a new view.
 */
public class FocusParams {

    public int moveDuration = 150;
}
