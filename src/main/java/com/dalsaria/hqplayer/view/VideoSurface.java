/*
 * Video output contract: takes a scale mode and a PlayerController, exposes a Surface, and can be
 * released.
 */
package com.dalsaria.hqplayer.view;

import android.view.Surface;

import com.dalsaria.hqplayer.core.PlayerController;

public interface VideoSurface {
    void setScaleMode(int scaleMode);

    void setMediaSource(PlayerController mediaSource);

    void release();

    Surface getSurface();
}
