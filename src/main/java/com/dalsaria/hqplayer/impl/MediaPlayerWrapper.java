/*
 * Adapts Android MediaPlayer to Player: transport calls and queries go straight to one
 * MediaPlayer, and the wrapper registers itself as that player's listener so its events are
 * relayed to the stored PlayerCallbacks listeners. setDataSource is the only place a MediaPlayer
 * is created, so it must come before any other call that uses it; each call releases the old
 * instance and builds a fresh one. Playback starts on its own once asynchronous preparation
 * finishes.
 */
package com.dalsaria.hqplayer.impl;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.hqplayer.core.Player;
import com.dalsaria.hqplayer.core.PlayerCallbacks;

import java.io.IOException;

public class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, Player {

    private String dataSource;
    private MediaPlayer mediaPlayer;
    private PlayerCallbacks.PreparedListener preparedListener;
    private PlayerCallbacks.CompletionListener completionListener;
    private PlayerCallbacks.SeekCompleteListener seekCompleteListener;
    private PlayerCallbacks.ErrorListener errorListener;
    private PlayerCallbacks.RenderStartListener renderStartListener;

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // A new instance needs every listener registered again, because the previous one was
        // released.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        // Looping is read from PlayerConfig only here, so a config change applies from the next
        // setDataSource.
        if (PlayerConfig.getInstance().getLoopEnabled()) {
            mediaPlayer.setLooping(true);
        }
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(String dataSource) throws IOException {
        // Stored before the MediaPlayer call, so getDataSource returns the new value even if
        // setDataSource throws.
        this.dataSource = dataSource;
        // Null only on the first call; otherwise the old player's resources are freed before it is
        // replaced.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        initPlayer();
        mediaPlayer.setDataSource(dataSource);
    }

    @Override
    public void prepareAsync() {
        // Returns at once; onPrepared later fires and starts playback.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    public void seekTo(long ms) {
        // Narrowed to int: positions beyond Integer.MAX_VALUE ms, about 24.8 days, wrap.
        mediaPlayer.seekTo((int) ms);
    }

    @Override
    public void setSurface(Surface surface) {
        // A null or invalid surface is ignored and any earlier surface stays attached.
        if (surface != null && surface.isValid()) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setPreparedListener(PlayerCallbacks.PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setCompletionListener(PlayerCallbacks.CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setSeekCompleteListener(PlayerCallbacks.SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void setErrorListener(PlayerCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setRenderStartListener(PlayerCallbacks.RenderStartListener renderStartListener) {
        this.renderStartListener = renderStartListener;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        if (null != errorListener) {
            // The what and extra codes are not passed on; the listener receives a bare Throwable.
            errorListener.onError(new Throwable());
        }
        // Returning false makes MediaPlayer call onCompletion afterwards, so completion listeners
        // also see errors.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        // Runs after the prepared listener, so that listener acts before playback begins.
        this.mediaPlayer.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (seekCompleteListener != null) {
            // Always reports MEDIA_INFO_BUFFERING_END as the parameter.
            seekCompleteListener.onSeekComplete(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int i, int i1) {
        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (renderStartListener != null) {
                renderStartListener.onRenderStart();
            }
        }
        // Marks every info event handled; codes other than rendering start are dropped.
        return true;
    }

}
