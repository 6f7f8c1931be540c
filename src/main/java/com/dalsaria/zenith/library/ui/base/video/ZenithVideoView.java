/*
 * A player view on FullscreenPlayerView that, unlike ZenithPlayVideoView, has no controls and only
 * relays player events to a VideoStateListener. onPlayerStatusChanged logs status codes and maps
 * them to onPlaying, onCompletion, onSeekShow or onLoading. Each progress tick reports the
 * furthest position reached through onProgressSaved. Both layout ids are 0 and every normal and
 * fullscreen hook is empty, so display and state handling stay with the base class.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.dalsaria.hqplayer.view.FullscreenPlayerView;

public class ZenithVideoView extends FullscreenPlayerView {
    private static final String TAG = ZenithVideoView.class.getSimpleName();
    private VideoStateListener listener;
    /**
     * Never decreases. Example: after reaching 90000 and seeking back to 30000, onProgressSaved
     * keeps receiving 90000 until playback passes 90000.
     */
    private long lastPosition = 0;

    public ZenithVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getFullscreenLayoutId() {
        return 0;
    }

    @Override
    public void release() {
        super.release();
        // player type 996 needs its own release
        if (player != null && player.getPlayerType() == 996) {
            player.release();
        }
    }


    @Override
    protected void onPlayProgress(int position) {
        // With no listener set the update is skipped entirely, so lastPosition advances only while
        // someone is listening.
        if (player != null && listener != null) {
            lastPosition = Math.max(lastPosition, player.getCurrentPosition());
            listener.onProgressSaved(lastPosition);
        }
    }


    /**
     * 当前视频是否在播放
     *
     * @return true 在播放，false 不在播放
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * @return 当前视频播放的位置
     */
    public long getCurrentPosition() {
        // Returns -1 rather than throwing when there is no player.
        return player == null ? -1 : player.getCurrentPosition();
    }

    /**
     * @return 当前视频总时长
     */
    @Override
    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }


    @Override
    public void onPlayerStatusChanged(int status) {
        super.onPlayerStatusChanged(status);
        // Unlisted codes get only the base handling; 32768 is the one listed code that is not
        // logged here.
        switch (status) {
            case 12289:
                Log.i(TAG, "onPlayerStatusChanged: " + "PLAYER_STATE_PLAYING_CLEAR" + status);
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            case 28672:
                Log.i(TAG, "onPlayerStatusChanged: " + "PLAYER_STATE_COMPLETION" + status);
                if (listener != null) {
                    listener.onCompletion();
                }
                break;
            case 20482:
                Log.i(TAG, "onPlayerStatusChanged: " + "PLAYER_STATE_SEEK_SHOW" + status);
                if (listener != null) {
                    listener.onSeekShow();
                }
                break;
            case 32768:
                if (listener != null) {
                    listener.onLoading();
                }
                break;
        }
    }


    public void setOnTopVideoViewListener(VideoStateListener listener) {
        // Replacing the listener does not reset lastPosition, so a new listener continues from the
        // previous maximum.
        this.listener = listener;
    }

    public void seekToPosition(long position) {
        // A player must exist, since it is called directly with no prepared check or range
        // handling, unlike ZenithPlayVideoView.seekTo.
        player.seekTo(position);
    }


    public String getVideoUrl() {
        // Returns an empty string when there is no player.
        return player == null ? "" : player.getDataSource();
    }

    @Override
    protected int getNormalLayoutId() {
        return 0;
    }

    @Override
    protected void onNormalStart() {
    }

    @Override
    protected void onFullscreenStart() {
    }

    @Override
    protected void onNormalStop() {
    }

    @Override
    protected void onFullscreenStop() {
    }

    @Override
    protected void onNormalResume() {
    }

    @Override
    protected void onFullscreenResume() {
    }

    @Override
    protected void onNormalComplete() {
    }

    @Override
    protected void onFullscreenComplete() {
    }

    @Override
    protected void onNormalBuffering() {
    }

    @Override
    protected void onFullscreenBuffering() {
    }

    @Override
    protected void onNormalError() {
    }

    @Override
    protected void onFullscreenError() {
    }

    public interface VideoStateListener {
        void onPlaying();

        void onSeekShow();

        void onLoading();

        void onProgressSaved(long progress);

        void onCompletion();
    }
}
