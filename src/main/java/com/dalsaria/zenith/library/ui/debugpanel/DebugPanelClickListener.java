/*
 * A click listener that forwards every click to the debug panel activity's onDebugToggle, together
 * with the enabled flag fixed when it was created.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import android.view.View;

final class DebugPanelClickListener implements View.OnClickListener {

    private final ZenithDebugPanelActivity activity;
    private final boolean enabled;

    /**
     * The constructor is private, so instances come only from create, which returns the plain
     * View.OnClickListener type.
     */
    private DebugPanelClickListener(ZenithDebugPanelActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public static View.OnClickListener create(ZenithDebugPanelActivity activity, boolean enabled) {
        return new DebugPanelClickListener(activity, enabled);
    }

    @Override
    public void onClick(View view) {
        activity.onDebugToggle(enabled, view);
    }
}
