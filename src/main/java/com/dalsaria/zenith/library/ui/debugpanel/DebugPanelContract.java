/*
 * Pairs an empty view interface with a presenter that reads and writes a debug-enabled flag.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

public interface DebugPanelContract {
    interface View {
    }

    interface Presenter {
        boolean isDebugEnabled();

        void setDebugEnabled(boolean debugEnabled);
    }
}
