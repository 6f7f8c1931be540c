/*
 * Declares one key callback taking the view, key code and event, and returning a boolean.
 */
package com.dalsaria.zenith.library.control.key;

import android.view.KeyEvent;
import android.view.View;

public interface KeyEventListener {
    boolean onKey(View v, int keyCode, KeyEvent event);
}
