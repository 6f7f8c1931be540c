package com.dalsaria.euthenia.core.ad.load.component;

import com.dalsaria.euthenia.ui.style.video.VideoModel;
import com.dalsaria.euthenia.ui.style.video.VideoView;

/**
 * Plays the model's video file in the view.
 */
public class VideoComponent<M extends VideoModel, V extends VideoView> implements ComponentListener<M, V> {

    @Override
    public void bind(M model, V view) throws Throwable {
        view.setVideoPath(model.getPath());
        view.start();
    }
}
