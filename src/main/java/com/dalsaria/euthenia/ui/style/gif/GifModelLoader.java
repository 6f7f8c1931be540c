package com.dalsaria.euthenia.ui.style.gif;

import android.graphics.BitmapFactory;

import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.data.cache.AdFileCache;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Executor2;

/**
 * Gets the ad's (cached or downloaded) GIF file and decodes its first frame.
 */
public class GifModelLoader extends ModelHolder<GifModel> {

    public GifModelLoader(Executor2 executor) {
        super(executor);
    }

    @Override
    protected GifModel createModel(DbEntity entity) throws Throwable {
        GifModel model = new GifModel(entity);
        model.setPath(AdFileCache.fetch(entity).getPath());
        model.setBitmap(BitmapFactory.decodeFile(model.getPath()));
        return model;
    }

    @Override
    public void bindModel(GifModel model) throws Throwable {
    }
}
