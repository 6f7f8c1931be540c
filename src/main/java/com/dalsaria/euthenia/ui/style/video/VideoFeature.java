package com.dalsaria.euthenia.ui.style.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.ad.load.component.ComponentListener;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * Plays a video ad; its end finishes the display, and a player error fails it and is reported.
 */
public class VideoFeature extends ViewPresenter<VideoView, VideoModel> {

    private ComponentListener<VideoModel, VideoView> part;

    public void setListener(ComponentListener<VideoModel, VideoView> part) {
        this.part = part;
    }

    @Override
    public VideoView createView(@NonNull Context context) {
        return new VideoView(context);
    }

    @Override
    protected boolean isBound(VideoView view, final VideoModel model) throws Throwable {
        view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onDisplayFinished("video completed");
            }
        });
        view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DalsariaAdManager.getInstance().getDalsariaAdPresenter()
                        .reportMediaPlayerError(model.getData().getContents().get(0));
                listener.onDisplayError(new FreqLimitException("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
        if (part != null) {
            part.bind(model, view);
        } else {
            view.setVideoPath(model.getPath());
            view.start();
        }
        return true;
    }

    @Override
    public void unbind(VideoView view) throws Throwable {
        view.stopPlayback();
    }
}
