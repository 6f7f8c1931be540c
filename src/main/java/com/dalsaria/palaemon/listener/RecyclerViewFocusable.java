package com.dalsaria.palaemon.listener;

import com.dalsaria.palaemon.delegate.RecyclerViewFocusDelegate;

/**
 * A list whose edge keys are offered to a handler before focus leaves it.
 */
public interface RecyclerViewFocusable {

    void setOnRecyclerViewPalaomenListener(RecyclerViewFocusDelegate.FocusHandler focusHandler);
}
