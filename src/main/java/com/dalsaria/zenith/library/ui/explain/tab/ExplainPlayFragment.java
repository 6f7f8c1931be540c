/*
 * Plays the intro video on the explain screen's first page and keeps it in step with the fragment
 * lifecycle. startPlay stores the URL and starts playback if the view exists and is idle.
 * resumePlayback, also called on completion, either resumes a paused video or starts the stored
 * URL again. The paused flag, set in onPause and cleared in onResume, blocks resumePlayback while
 * the fragment is paused. The view stays invisible until the first onPlaying callback.
 * onDestroyView releases the player and nulls the view, so every later call becomes a no-op.
 */
package com.dalsaria.zenith.library.ui.explain.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.ui.base.video.ZenithPlayVideoView;
import com.dalsaria.zenith.library.util.PlayerCompat;
import com.dalsaria.zenith.library.util.ResourceUtils;

/**
 * Description : 介绍 页面
 */

public class ExplainPlayFragment extends Fragment implements ZenithPlayVideoView.PlayStateListener {

    private static final String TAG = ExplainPlayFragment.class.getSimpleName();
    private ZenithPlayVideoView videoView;

    /**
     * Remembered so resume, completion and onResume can replay the same video.
     */
    private String playUrl;

    /**
     * Read only by isPlayerInactive.
     */
    private boolean paused;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zenith_fragment_explain_play_tab, container, false);
        videoView = (ZenithPlayVideoView) root.findViewById(R.id.zenith_fragment_explain_play_tab_video_view);
        // Hidden until onPlaying makes it visible.
        videoView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // Adapted margins of 4 width units on the left and right and 4 height units on the top and
        // bottom.
        int leftWidth = ResourceUtils.adaptWidth(4);
        int topHeight = ResourceUtils.adaptHeight(4);
        params.setMargins(leftWidth, topHeight, leftWidth, topHeight);
        // Registers this fragment for the PlayStateListener callbacks below.
        videoView.setOnTopVideoViewListener(this);
        videoView.setNextFocusUpId(R.id.view_zenith_explain_tab_btn_play);
        videoView.setOnClickListener(this::onVideoClick);
        return root;

    }

    void onVideoClick(View v) {
        videoView.togglePlayPause();
    }

    public void startPlay(String playUrl) {
        this.playUrl = playUrl;

        // If the view is not yet created, only the URL is stored; a later resumePlayback can start
        // it. A view that is already playing is not restarted.
        boolean canPlay = videoView != null && !videoView.isPlaying();
        Logger2.debug(TAG, "videoView != null:" + (videoView != null) + ":startPlay--" + playUrl + ":canPlay:" + canPlay);
        if (canPlay) {
            videoView.startVideo(playUrl);
        }

    }


    public void resumePlayback() {
        Logger2.debug(TAG, "videoView != null:" + (videoView != null));
        // Does nothing without a view, when the view is detached from a parent, or while the
        // fragment is paused.
        if (isPlayerInactive()) return;
        Logger2.debug(TAG, "videoView.isPlaying():" + videoView.isPlaying() + ":videoView.isPaused():" + videoView.isPaused());

        if(videoView.isPlaying())
            return;

        // A paused video resumes at its position; otherwise a non-empty URL is started from the
        // beginning.
        if (!CommonUtil.isEmpty(playUrl) && videoView.isPaused()) {
            videoView.resumeVideo(playUrl);
        } else if (!CommonUtil.isEmpty(playUrl) && videoView != null) {
            Logger2.debug(TAG, "videoView != null: and startVideo");
            videoView.startVideo(playUrl);
        }
    }

    private boolean isPlayerInactive() {
        // A null parent means the view is not in a layout.
        return videoView == null || videoView.getParent() == null || paused;
    }

    public void releasePlayer() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public void pauseIfPlaying() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    void resumePausedPlayback() {
        // Only acts when the view reports paused and a URL is known; it never starts fresh
        // playback.
        if (videoView != null && playUrl != null && videoView.isPaused()) {
            videoView.resumeVideo(playUrl);
        }
    }


    @Override
    public void onPlaying() {
        if (videoView != null) {
            // The first playing callback reveals the view hidden in onCreateView.
            if (videoView.getVisibility() != View.VISIBLE) {
                videoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSeek(long time) {

    }

    @Override
    public void onSeekShow() {

    }

    @Override
    public void onCompletion() {
        // On completion the video is started again through resumePlayback, unless the fragment is
        // paused or has no attached view.
        resumePlayback();
    }

    @Override
    public void onLoading() {
        if (videoView != null) {
            // Reapplies the view's current URL through PlayerCompat.
            PlayerCompat.setSourceWithCompat(videoView, videoView.getVideoUrl());
        }
    }

    //生命周期管理

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug(TAG,"onViewCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.debug( TAG,"onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before scheduling the resume, so resumePlayback is no longer blocked.
        paused = false;
        Logger2.debug( TAG, "onResume");
        if (videoView != null) {
            // Waits 200 ms, then resumes only a video that the view reports as paused.
            videoView.postDelayed(this::resumePausedPlayback, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pausing so resumePlayback calls made while paused do nothing.
        paused = true;
        Logger2.debug( TAG,"onPause");
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug( TAG,"onDestroy");
        // onDestroyView usually runs first and has already nulled the view, so release happens
        // only once in that case.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the player and clears the view field so later calls do nothing.
        releasePlayer();
        videoView = null;
        super.onDestroyView();
        Logger2.debug( TAG,"onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Logger2.debug( TAG,"onDetach");
    }

}
