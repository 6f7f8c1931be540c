package com.dalsaria.euthenia.ui.style.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.data.cache.AdFileCache;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.thread.executor.Executor2;

/**
 * Decodes the ad's (cached or downloaded) image file.
 */
public class ImageModelLoader extends ModelHolder<ImageItem<DbEntity>> {

    public ImageModelLoader(Executor2 executor) {
        super(executor);
    }

    @Override
    protected ImageItem<DbEntity> createModel(DbEntity entity) throws Throwable {
        String path = AdFileCache.fetch(entity).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new FreqLimitException("Can not decode the image " + path);
        }
        ImageItem<DbEntity> item = new ImageItem<>(entity);
        item.setBitmap(bitmap);
        return item;
    }

    @Override
    public void bindModel(ImageItem<DbEntity> model) throws Throwable {
    }
}
