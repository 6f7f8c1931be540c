package com.dalsaria.palaemon.focus;

import com.dalsaria.palaemon.model.FocusBackground;

/**
 * A view that FocusDelegate scales by its ratio and frames with its background when it gets focus.
 */
public interface Focusable {

    float getOnFocusRatio();

    FocusBackground getOnFocusBgRes();
}
