/*
 * Holds the listener types for player events. Prepared, completion and seek listeners receive the
 * Player that raised the event; error gets only a Throwable.
 */
package com.dalsaria.hqplayer.core;

public interface PlayerCallbacks {

    interface PreparedListener {
        void onPrepared(Player player);
    }

    interface CompletionListener {
        void onCompletion(Player player);
    }

    interface SeekCompleteListener {
        void onSeekComplete(Player player, int param);
    }

    interface ErrorListener {

        void onError(Throwable throwable);
    }

    interface RenderStartListener {
        void onRenderStart();
    }

}
