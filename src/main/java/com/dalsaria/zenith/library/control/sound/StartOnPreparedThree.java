/*
 * Shared stateless listener that starts a MediaPlayer once it has prepared and plays it one time
 * without looping; MediaPlayerManager attaches it to player C.
 */
package com.dalsaria.zenith.library.control.sound;

import android.media.MediaPlayer;

final class StartOnPreparedThree implements MediaPlayer.OnPreparedListener {

    private static final StartOnPreparedThree instance = new StartOnPreparedThree();

    private StartOnPreparedThree() {
    }

    public static MediaPlayer.OnPreparedListener getInstance() {
        return instance;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
