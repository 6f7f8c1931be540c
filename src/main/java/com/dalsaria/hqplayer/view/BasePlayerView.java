package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.hqplayer.core.ProxyCache;

/**
 * A view that plays a video url on PlayerConfig's shared player, on a surface it holds, and turns
 * the player's status changes into play start/stop/resume/complete/buffering/error calls, with a
 * progress call every second while playing.
 */
public abstract class BasePlayerView extends FrameLayout implements ProxyCache.StatusListener {

    private static final int PROGRESS_INTERVAL = 1000;

    protected ProxyCache player;
    private SurfaceView surfaceView;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                onPlayProgress((int) player.getCurrentPosition());
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initViews();
    }

    /** Adds the surface the video is drawn on. */
    public void init() {
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Called once the views are added; subclasses look theirs up here. */
    public void initViews() {
    }

    public Surface getSurface() {
        return surfaceView.getHolder().getSurface();
    }

    /**
     * Plays url: a paused player on the same url goes on where it stopped, otherwise the url is
     * prepared from the start.
     */
    public void play(String url) {
        try {
            player = PlayerConfig.getInstance().prepareProxy(getContext(), url);
            if (player == null) {
                return;
            }
            player.setStatusListener(this);
            if (url.equals(player.getDataSource()) && isPlayerState(ProxyCache.STATE_PAUSED)) {
                player.start();
                return;
            }
            player.setDataSource(url);
            player.setSurface(getSurface());
            player.prepareAsync();
        } catch (Exception e) {
            onPlayerStatusChanged(ProxyCache.STATE_ERROR);
        }
    }

    public void startVideo(String url) {
        play(url);
    }

    public void resumeVideo(String url) {
        play(url);
    }

    public void setSource(String url) {
        play(url);
    }

    public void setVideoPath(String url) {
        play(url);
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void onStop() {
        pause();
    }

    /** Stops this view's playback; the shared player itself stays. */
    public void release() {
        stopProgressUpdate();
        if (player != null) {
            player.setStatusListener(null);
            player.stop();
        }
    }

    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }

    public boolean isPlayerState(int state) {
        return player != null && player.getPlayerState() == state;
    }

    /** Applies a seek previewed on the controls; nothing is previewed here. */
    public void commitSeek() {
    }

    protected void stopProgressUpdate() {
        removeCallbacks(progressTask);
    }

    /**
     * Scale mode 1 fits the video inside the view keeping its aspect; any other fills the view.
     */
    public void setScaleMode(int scaleMode) {
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;
        if (scaleMode == 1 && player != null && player.getVideoWidth() > 0 && player.getVideoHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) player.getVideoWidth(), getHeight() / (float) player.getVideoHeight());
            width = Math.round(player.getVideoWidth() * scale);
            height = Math.round(player.getVideoHeight() * scale);
        }
        surfaceView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    public void onPlayerStatusChanged(int status) {
        switch (status) {
            case ProxyCache.STATUS_PLAYING_CLEAR:
                if (player != null) {
                    setScaleMode(player.getScaleMode());
                }
                stopProgressUpdate();
                post(progressTask);
                onPlayStart();
                break;
            case ProxyCache.STATUS_RESUMED:
                stopProgressUpdate();
                post(progressTask);
                onPlayResume();
                break;
            case ProxyCache.STATE_PAUSED:
                stopProgressUpdate();
                onPlayStop();
                break;
            case ProxyCache.STATE_COMPLETED:
                stopProgressUpdate();
                onPlayComplete();
                break;
            case ProxyCache.STATUS_LOADING:
                onPlayBuffering();
                break;
            case ProxyCache.STATE_ERROR:
                stopProgressUpdate();
                onPlayError();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressUpdate();
        super.onDetachedFromWindow();
    }

    /** Told every second while playing, with the position in ms. */
    protected void onPlayProgress(int position) {
    }

    protected abstract void onPlayStart();

    protected abstract void onPlayStop();

    protected abstract void onPlayResume();

    protected abstract void onPlayComplete();

    protected abstract void onPlayBuffering();

    protected abstract void onPlayError();
}
