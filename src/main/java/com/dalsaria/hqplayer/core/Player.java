/*
 * Defines a playback contract: a caller sets a surface and data source, prepares asynchronously,
 * then controls and queries playback. Events are delivered through the PlayerCallbacks listeners,
 * each set by its own setter. setDataSource can fail with IOException. Positions and durations are
 * in milliseconds as long.
 */
package com.dalsaria.hqplayer.core;

import android.view.Surface;

import java.io.IOException;

public interface Player {

    void setSurface(Surface surface);

    void setDataSource(String dataSource) throws IOException;

    String getDataSource();

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    /**
     * @return ms
     */
    long getCurrentPosition();

    /**
     * @return ms
     */
    long getDuration();

    /**
     * @param ms position in milliseconds
     */
    void seekTo(long ms);

    void setPreparedListener(PlayerCallbacks.PreparedListener preparedListener);

    void setCompletionListener(PlayerCallbacks.CompletionListener completionListener);

    void setSeekCompleteListener(PlayerCallbacks.SeekCompleteListener seekCompleteListener);

    void setErrorListener(PlayerCallbacks.ErrorListener errorListener);

    void setRenderStartListener(PlayerCallbacks.RenderStartListener renderStartListener);

}
