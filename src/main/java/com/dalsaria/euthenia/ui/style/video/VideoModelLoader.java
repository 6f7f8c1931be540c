package com.dalsaria.euthenia.ui.style.video;

import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.data.cache.AdFileCache;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Executor2;

/**
 * Gets the ad's (cached or downloaded) video file.
 */
public class VideoModelLoader extends ModelHolder<VideoModel> {

    public VideoModelLoader(Executor2 executor) {
        super(executor);
    }

    @Override
    protected VideoModel createModel(DbEntity entity) throws Throwable {
        VideoModel model = new VideoModel(entity);
        model.setPath(AdFileCache.fetch(entity).getPath());
        return model;
    }

    @Override
    public void bindModel(VideoModel model) throws Throwable {
    }
}
