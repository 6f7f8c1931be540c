/*
 * Shared stateless listener that starts a MediaPlayer once it has prepared and then turns looping
 * on, so the track repeats until stopped; MediaPlayerManager attaches it to player D.
 */
package com.dalsaria.zenith.library.control.sound;

import android.media.MediaPlayer;

final class LoopOnPrepared implements MediaPlayer.OnPreparedListener {
    private static final LoopOnPrepared instance = new LoopOnPrepared();

    private LoopOnPrepared() {
    }

    public static MediaPlayer.OnPreparedListener getInstance() {
        return instance;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        player.setLooping(true);
    }
}
