/*
 * Parent operations that setFullscreen calls to detach and reattach the player view.
 */
package com.dalsaria.hqplayer.view;

import android.view.View;
import android.view.ViewGroup;

public interface FullscreenContainer {
    void removeChildAt(int index);

    void addChildAt(View child, int index, ViewGroup.LayoutParams params);
}
