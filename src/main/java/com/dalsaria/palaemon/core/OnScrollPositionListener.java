package com.dalsaria.palaemon.core;

import com.dalsaria.palaemon.leanback.BaseGridView;

/**
 * Told how far a grid's layout manager has just scrolled.
 */
public interface OnScrollPositionListener {

    void onScrolled(BaseGridView gvl, int dx, int dy);
}
