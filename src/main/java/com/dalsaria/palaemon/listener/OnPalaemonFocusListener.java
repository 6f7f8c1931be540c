package com.dalsaria.palaemon.listener;

import android.view.View;

/**
 * Told when a palaemon view gains or loses focus.
 */
public interface OnPalaemonFocusListener {

    void onPalaemonFocusChange(View v, boolean hasFocus);
}
