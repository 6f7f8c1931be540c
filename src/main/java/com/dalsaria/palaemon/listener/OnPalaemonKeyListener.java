package com.dalsaria.palaemon.listener;

import android.view.KeyEvent;
import android.view.View;

/**
 * Asked first about every key pressed on a palaemon view; true consumes it.
 */
public interface OnPalaemonKeyListener {

    boolean onPalaemonKey(View v, int keyCode, KeyEvent event);
}
