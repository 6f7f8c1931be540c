package com.dalsaria.hqplayer.core;

import android.content.Context;
import android.view.Surface;

import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.hqplayer.constants.PlayerCodes;
import com.dalsaria.hqplayer.impl.MediaPlayerWrapper;

import java.io.IOException;

/**
 * The player that PlayerConfig shares between player views: a MediaPlayerWrapper with the
 * playback state it is in, told to a StatusListener as PlayerCodes.
 */
public class ProxyCache implements PlayerCallbacks.PreparedListener, PlayerCallbacks.CompletionListener,
        PlayerCallbacks.SeekCompleteListener, PlayerCallbacks.ErrorListener {

    /** States (getPlayerState) and the further statuses passed to the StatusListener. */
    public static final int STATE_IDLE = PlayerCodes.CODE_A;
    public static final int STATE_PREPARING = PlayerCodes.CODE_B;
    public static final int STATE_PLAYING = PlayerCodes.CODE_C;
    public static final int STATUS_PLAYING_CLEAR = PlayerCodes.CODE_D;
    public static final int STATUS_RESUMED = PlayerCodes.CODE_E;
    public static final int STATE_PAUSED = PlayerCodes.CODE_F;
    public static final int STATUS_SEEKING = PlayerCodes.CODE_G;
    public static final int STATUS_SEEK_SHOW = PlayerCodes.CODE_I;
    public static final int STATE_ERROR = PlayerCodes.CODE_J;
    public static final int STATE_COMPLETED = PlayerCodes.CODE_K;
    public static final int STATUS_LOADING = PlayerCodes.CODE_L;

    private final MediaPlayerWrapper wrapper = new MediaPlayerWrapper();
    private StatusListener statusListener;
    private String dataSource;
    private int playerState = STATE_IDLE;
    private int playerType;

    public ProxyCache(Context context) {
        wrapper.setPreparedListener(this);
        wrapper.setCompletionListener(this);
        wrapper.setSeekCompleteListener(this);
        wrapper.setErrorListener(this);
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public int getPlayerState() {
        return playerState;
    }

    /** The PlayerConfig width this player was set up with. */
    public int getPlayerType() {
        return playerType;
    }

    public int getScaleMode() {
        return PlayerConfig.getInstance().getDisplayMode();
    }

    private void setState(int state) {
        playerState = state;
        notifyStatus(state);
    }

    private void notifyStatus(int status) {
        if (statusListener != null) {
            statusListener.onPlayerStatusChanged(status);
        }
    }

    private boolean hasSource() {
        return dataSource != null;
    }

    private boolean isPrepared() {
        return playerState == STATE_PLAYING || playerState == STATE_PAUSED || playerState == STATE_COMPLETED;
    }

    public void setSurface(Surface surface) {
        if (hasSource()) {
            wrapper.setSurface(surface);
        }
    }

    /** Sets up a fresh player on the source; the state goes back to idle. */
    public void setDataSource(String dataSource) throws IOException {
        this.dataSource = dataSource;
        playerType = PlayerConfig.getInstance().getWidth();
        playerState = STATE_IDLE;
        wrapper.setDataSource(dataSource);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        if (hasSource()) {
            setState(STATE_PREPARING);
            notifyStatus(STATUS_LOADING);
            wrapper.prepareAsync();
        }
    }

    public void start() {
        if (isPrepared() && playerState != STATE_PLAYING) {
            wrapper.start();
            setState(STATE_PLAYING);
            notifyStatus(STATUS_RESUMED);
        }
    }

    public void pause() {
        if (playerState == STATE_PLAYING) {
            wrapper.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Stops playback; the source must be set again before the next start. */
    public void stop() {
        if (isPrepared()) {
            wrapper.stop();
        } else if (playerState == STATE_PREPARING) {
            wrapper.release();
        }
        playerState = STATE_IDLE;
    }

    public void reset() {
        stop();
        wrapper.reset();
    }

    public void release() {
        if (hasSource()) {
            wrapper.release();
        }
        playerState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return playerState == STATE_PLAYING;
    }

    public int getVideoWidth() {
        return isPrepared() ? wrapper.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return isPrepared() ? wrapper.getVideoHeight() : 0;
    }

    public long getCurrentPosition() {
        return isPrepared() ? wrapper.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isPrepared() ? wrapper.getDuration() : 0;
    }

    public void seekTo(long ms) {
        if (isPrepared()) {
            notifyStatus(STATUS_SEEKING);
            wrapper.seekTo(ms);
        }
    }






    /** The wrapper starts playback right after this. */
    @Override
    public void onPrepared(Player player) {
        playerState = STATE_PLAYING;
        notifyStatus(STATE_PLAYING);
        notifyStatus(STATUS_PLAYING_CLEAR);
    }

    /** An error is followed by a completion, which is not reported. */
    @Override
    public void onCompletion(Player player) {
        if (playerState != STATE_ERROR) {
            setState(STATE_COMPLETED);
        }
    }

    @Override
    public void onSeekComplete(Player player, int param) {
        notifyStatus(STATUS_SEEK_SHOW);
    }

    @Override
    public void onError(Throwable throwable) {
        setState(STATE_ERROR);
    }

    public interface StatusListener {
        void onPlayerStatusChanged(int status);
    }
}
