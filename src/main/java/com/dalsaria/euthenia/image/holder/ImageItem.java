/*
 * Serializable holder that pairs a DbEntity with the ImageRequest used to load its picture, a
 * position index and the loaded bitmap.
 */
package com.dalsaria.euthenia.image.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.base.ImageRequest;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;

import java.io.Serializable;

/**
 * 这个类存有 {@link ImageRequest} 信息, 以及数据、位置和对应的图片 {@link ImageItem#bitmap}
 */
public class ImageItem<T extends DbEntity> implements Serializable {

    private ImageRequest request;

    private T data;

    /**
     * Stays -1 until setIndex is called, so -1 marks an item with no assigned position.
     */
    private int index = -1;

    private Bitmap bitmap;

    public ImageItem(@NonNull T data) {
        this.data = data;
    }

    @NonNull
    public T getData() {
        return data;
    }

    public void setRequest(ImageRequest request) {
        this.request = request;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A null bitmap leaves the current one unchanged.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null)
            this.bitmap = bitmap;
    }


}
